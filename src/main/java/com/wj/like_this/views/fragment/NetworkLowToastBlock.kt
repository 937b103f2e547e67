package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/**
 * 关闭Loading对话框
 * 显示 Toast
 */
val NetworkLowToastBlock: Context.() -> Unit = {
    DialogUtils.cancelLoading()
    showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
