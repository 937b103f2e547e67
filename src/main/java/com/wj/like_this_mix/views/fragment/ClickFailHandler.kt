/*
 * Default failure callback that ignores the code, message and throwable and shows the low-network
 * toast on the main thread.
 */
package com.wj.like_this_mix.views.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object ClickFailHandler : Function3<Int, String?, Throwable?, Unit> {
    override fun invoke(code: Int, err: String?, e: Throwable?) {
        val scope = GlobalScope
        scope.launch(Dispatchers.Main) { showNetworkLowToast() }
    }
}
