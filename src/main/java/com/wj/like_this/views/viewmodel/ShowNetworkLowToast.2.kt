/*
 * Dismisses the loading dialog, then shows the network-low string as an icon toast.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

fun Context.showNetworkLowToast() {
    DialogUtils.cancelLoading()
    // Throws if mApplication is null.
    showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
