/*
 * Closes the loading dialog and shows the low-network toast through the given context.
 */
package com.wj.like_this.views.activity

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/**
 * 关闭加载框并提示网络不佳，文案取自 BaseApplication.mApplication。
 */
suspend fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    // The text is read from the application, so this throws if BaseApplication.mApplication is
    // null.
    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
