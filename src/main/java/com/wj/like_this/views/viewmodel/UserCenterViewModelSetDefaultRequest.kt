/*
 * Entry point for a raw response: casts the value to String, wraps fail so it accepts
 * RspErrorModel, and starts parsing on the IO dispatcher. A non-String value throws
 * ClassCastException in invoke before anything is launched.
 */
package com.wj.like_this.views.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class UserCenterViewModelSetDefaultRequest constructor(private val fail: ((Int, String?, Throwable?) -> Unit)?,
                                                       private val success: ((Any?) -> Unit)?) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val rsp = value as String
        val requestFail = UserCenterViewModelSetDefaultFail(fail)
        val parseResult: suspend CoroutineScope.() -> Unit = { UserCenterViewModelSetDefaultParseResult(rsp, requestFail, success).run() }
        //挂起 lambda 在运行时实现 Function2
        GlobalScope.launch(Dispatchers.IO, block = parseResult)
    }
}
