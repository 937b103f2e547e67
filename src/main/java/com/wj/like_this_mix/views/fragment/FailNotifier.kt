/*
 * Fail callback that ignores its code, message and error and shows the network_low toast on the
 * main thread.
 */
package com.wj.like_this_mix.views.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object FailNotifier : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            showNetworkLowIfAvailable()
        }
    }
}
