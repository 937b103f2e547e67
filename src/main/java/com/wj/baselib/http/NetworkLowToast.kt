/*
 * Suspend callback that dismisses loading and shows the low-network toast through the given
 * context.
 */
package com.wj.baselib.http

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

class NetworkLowToast(private val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DialogUtils.cancelLoading()
        // Runs on the caller's dispatcher, with no switch to Main, and throws if mApplication is
        // null.
        context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
    }

}
