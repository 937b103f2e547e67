/*
 * Closes the loading dialog and shows the network_low toast, using the application as context.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

class AccountAdapterNetworkLowTask: suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no application, the dialog is left open too.
        BaseApplication.mApplication?.apply {
            DialogUtils.cancelLoading()
            showToastIcon(2, getString(R.string.network_low))
        }
    }

}
