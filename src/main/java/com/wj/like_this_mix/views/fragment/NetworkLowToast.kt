/*
 * Closes the loading dialog and shows the network_low toast on the given context, taking its text
 * from the application.
 */
package com.wj.like_this_mix.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    // Throws if mApplication is null.
    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
