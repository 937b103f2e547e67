/*
 * Shared failure callback that ignores its code, message and error and shows the network_low
 * string as a toast on the main thread.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NetworkFailHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        // Launched on Dispatchers.Main so it can be invoked from any thread.
        GlobalScope.launch(Dispatchers.Main){
            // With no application instance set, nothing happens, not even cancelling loading.
            BaseApplication.mApplication?.let { app ->
                DialogUtils.cancelLoading()
                val string = app.getString(com.wj.baselib.R.string.network_low)
                app.showToastIcon(2, string)
            }
        }
    }
}
