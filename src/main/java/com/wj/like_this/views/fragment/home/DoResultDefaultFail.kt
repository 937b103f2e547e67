/*
 * Default failure callback that ignores its code, message and throwable, and shows the network-low
 * toast on the main thread.
 */
package com.wj.like_this.views.fragment.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object DoResultDefaultFail : (Int, String?, Throwable?) -> Unit {
    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            showNetworkLowToastIfAttached()
        }
    }
}
