/*
 * Shows the request_more string as an icon toast from the application context, doing nothing when
 * no application is set.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

class AccountAdapterRequestMoreToast: suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BaseApplication.mApplication?.apply {
            showToastIcon(2, getString(R.string.request_more))
        }
    }

}
