/*
 * Closes any loading dialog and shows an icon toast with the network_low string on the given
 * context. Throws if mApplication is null.
 */
package com.wj.like_this.views.fragment.home

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/**
 * 显示网络较差Toast
 */
internal fun showNetworkLowToast(context: Context) {
    DialogUtils.cancelLoading()
    showToastIcon(
        context,
        2,
        BaseApplication.mApplication!!.getString(R.string.network_low)
    )
}
