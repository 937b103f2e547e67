/*
 * Closes the loading dialog and shows the network_low text as an icon toast on ctx; the text comes
 * from the application instance.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

internal fun showNetworkLowToast(ctx: Context) {
    DialogUtils.cancelLoading()
    showToastIcon(ctx, 2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
