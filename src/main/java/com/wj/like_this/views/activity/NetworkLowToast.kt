/*
 * Cancels the shared loading dialog, then shows the network-low icon toast on the given context
 * using the application's string.
 */
package com.wj.like_this.views.activity

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

internal fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
