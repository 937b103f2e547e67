/*
 * Passes the value it holds, the whole success model from AccountAdapterResultTask, to success.
 */
package com.wj.like_this.views.adapter

import kotlinx.coroutines.CoroutineScope

class AccountAdapterSuccessTask(private val list: Any?, private val success: ((Any?) -> Unit)?): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        success?.invoke(list)
    }

}
