/*
 * Cancels loading and shows the network-low toast on the given context; the text is read from
 * mApplication, which must be set.
 */
package com.wj.like_this.ins

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

suspend inline fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    val resString = BaseApplication.mApplication!!.getString(R.string.network_low)
    context.showToastIcon(2, resString)
}
