package com.wj.like_this.views.viewmodel

import kotlin.coroutines.Continuation
import ve.d2_2
import ve.j_2
import ve.l1_2
import ve.u0_2

class UserCenterViewModelSetDefaultRequest constructor(private val fail: ((Int, String?, Throwable?) -> Unit)?,
                                                       private val success: ((Any?) -> Unit)?) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws ClassCastException when value is not a String.
        val rsp = value as String
        // Wrapped so that error models reach fail as (code, message, throwable).
        val requestFail = UserCenterViewModelSetDefaultFail(fail)
        val parseResult: suspend u0_2.() -> Unit = { UserCenterViewModelSetDefaultParseResult(rsp, requestFail, success).run() }
        //挂起 lambda 在运行时实现 Function2
        j_2.e(d2_2.w, l1_2.c(), null, parseResult as Function2<u0_2, Continuation<Unit>, Any?>, 2, null)
    }
}
