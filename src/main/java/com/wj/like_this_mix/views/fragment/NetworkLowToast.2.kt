/*
 * Cancels any loading dialog and shows the network-low string as an icon toast; does nothing while
 * the application context is unset.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

internal fun showNetworkLowToast() {
    val context = BaseApplication.mApplication
    if (context != null) {
        DialogUtils.cancelLoading()
        val msg = context.getString(R.string.network_low)
        context.showToastIcon(2, msg)
    }
}
