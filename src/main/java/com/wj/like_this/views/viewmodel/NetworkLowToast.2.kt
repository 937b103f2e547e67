/*
 * Context extension that dismisses any loading dialog and then shows the network_low string as a
 * type-2 icon toast.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

internal suspend fun Context.showNetworkLowToast() {
    DialogUtils.cancelLoading()
    // The text comes from the application object, which must be non-null, not from this Context.
    this@showNetworkLowToast.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low)
    )
}
