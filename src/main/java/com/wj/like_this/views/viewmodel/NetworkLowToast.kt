/*
 * Dismisses any loading dialog, then shows the network_low string as an icon toast.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

suspend fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    // The !! throws if mApplication is still null.
    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
