/*
 * Dismisses the loading dialog, then toasts the network_low string on this context. The !! throws
 * if mApplication is null.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/**
 * 网络不佳提示
 */
internal fun Context.showNetworkLowToast() {
    DialogUtils.cancelLoading()
    showToastIcon(
        2,
        BaseApplication.mApplication!!.getString(R.string.network_low)
    )
}
