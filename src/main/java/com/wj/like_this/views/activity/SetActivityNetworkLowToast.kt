/*
 * Cancels the loading dialog, then shows an icon toast on the given context with the network_low
 * string from BaseApplication.mApplication.
 */
package com.wj.like_this.views.activity

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

fun setActivityNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    context.showToastIcon(
        2,
        BaseApplication.mApplication!!.getString(R.string.network_low)
    )
}
