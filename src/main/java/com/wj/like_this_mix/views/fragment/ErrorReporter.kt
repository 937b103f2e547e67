/*
 * Wraps a code, message and throwable fail callback as a RspErrorModel consumer, which
 * ResultHandler passes to parseResult.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.data.RspErrorModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ErrorReporter(
    private val fail: ((code: Int, message: String?, error: Throwable?) -> Unit)?
) : (RspErrorModel) -> Unit {
    override fun invoke(error: RspErrorModel) {
        // Switches to the main thread, since parseResult runs on the IO dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            reportFailure(fail, error)
        }
    }
}
