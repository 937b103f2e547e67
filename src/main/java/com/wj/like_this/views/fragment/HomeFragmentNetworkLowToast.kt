/*
 * Usable as a suspend coroutine block: closes the loading dialog, then shows the network_low text
 * as a type-2 icon toast.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

class HomeFragmentNetworkLowToast(private val appContext: Context) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogUtils.cancelLoading()
        // Throws if BaseApplication.mApplication is still null.
        appContext.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
    }
}
