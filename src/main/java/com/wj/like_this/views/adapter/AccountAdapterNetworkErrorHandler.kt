/*
 * Ignores all three arguments and launches AccountAdapterNetworkLowTask on Dispatchers.Main, so
 * any caller thread may report a network failure.
 */
package com.wj.like_this.views.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AccountAdapterNetworkErrorHandler: (Int, String?, Throwable?) -> Unit {

    override fun invoke(code: Int, message: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main, block = AccountAdapterNetworkLowTask())
    }

}
