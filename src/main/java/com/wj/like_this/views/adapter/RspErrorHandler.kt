/*
 * Adapts an error model to the fail-callback shape. Each invocation launches a main-thread
 * coroutine running RspErrorFailAction, so invoke returns before the callback runs.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RspErrorHandler(
    private val fail: ((code: Int, msg: String?, error: Throwable?) -> Unit)?
) : Function1<RspErrorModel, Unit> {
    override fun invoke(error: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            RspErrorFailAction(fail, error).execute()
        }
    }
}
