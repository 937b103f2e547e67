/*
 * Closes any open loading spinner, then shows an icon toast with the application's network_low
 * text.
 */
package com.wj.like_this.views.adapter

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

internal class NetworkLowToast(private val context: Context) {
    fun execute() {
        DialogUtils.cancelLoading()
        // BaseApplication.mApplication must be set, or the !! makes this throw.
        context.showToastIcon(
            2,
            BaseApplication.mApplication!!.getString(R.string.network_low)
        )
    }
}
