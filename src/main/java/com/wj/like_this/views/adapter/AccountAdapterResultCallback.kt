/*
 * Wraps fail in AccountAdapterErrorCallback and launches AccountAdapterResultTask on
 * Dispatchers.IO to parse the raw response.
 */
package com.wj.like_this.views.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountAdapterResultCallback(private val fail: ((Int, String?, Throwable?) -> Unit)?, private val success: ((Any?) -> Unit)?): (Any) -> Unit {

    override fun invoke(it: Any) {
        // A non-String response throws here, before anything is launched.
        it as String
        val errorCallback = AccountAdapterErrorCallback(fail)
        GlobalScope.launch(Dispatchers.IO, block = AccountAdapterResultTask(it, errorCallback, success))
    }

}
