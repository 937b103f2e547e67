/*
 * Cancels the loading dialog, then shows the network_low text as an icon toast on this context.
 */
package com.wj.like_this.views.activity

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/**
 * 说明：网络质量低， 弹出提示
 */
suspend fun Context.loadOtherNetworkLowToast() {
    DialogUtils.cancelLoading()
    // Throws if mApplication is still null.
    showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
