/*
 * Dismisses the loading dialog and shows the network_low toast on the main thread, passing icon
 * argument 2.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** fail() 时在 Dispatchers.Main 展示「网络不佳」。 */
internal fun showGoodListNetworkLowToast(context: Context) {
    // The string comes from BaseApplication.mApplication, which must be non-null, while the toast
    // is shown through the given context.
    GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.cancelLoading()
        context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
    }
}
