/*
 * Closes any loading dialog and then shows an icon toast with the network-low message. It does
 * nothing when no application instance exists.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

suspend fun showNetworkLowToast() {
    val context = BaseApplication.mApplication ?: return

    DialogUtils.cancelLoading()

    val icon = 2
    val text = context.getString(R.string.network_low)

    context.showToastIcon(icon, text)
}
