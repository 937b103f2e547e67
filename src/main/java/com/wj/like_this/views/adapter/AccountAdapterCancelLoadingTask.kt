/*
 * Closes the loading dialog through DialogUtils; the scope argument goes unused, so the launching
 * dispatcher alone decides the thread.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Task form of cancelLoading, which AccountAdapterCancelLoading launches.
 */
internal class AccountAdapterCancelLoadingTask: suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DialogUtils.cancelLoading()
    }

}
