/*
 * Dismisses the loading dialog, then shows an icon toast with the network_low string, asserting
 * that the global application is already set.
 */
package com.wj.like_this_mix.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

suspend fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    showToastIcon(
        context,
        2,
        BaseApplication.mApplication!!.getString(R.string.network_low)
    )
}
