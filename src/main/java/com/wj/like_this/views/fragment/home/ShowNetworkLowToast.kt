/*
 * Dismisses the loading dialog, then shows the network-low message as an icon toast, reading the
 * string through the application instance, which must be set.
 */
package com.wj.like_this.views.fragment.home

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

internal fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    context.showToastIcon(
        2,
        BaseApplication.mApplication!!.getString(R.string.network_low)
    )
}
