package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import kotlin.coroutines.Continuation
import ve.d2_2
import ve.j_2
import ve.l1_2
import ve.u0_2

/**
 * Turns an RspErrorModel into the (code, message, throwable) callback. The call itself runs inside
 * the lambda passed to j_2.e, not in invoke.
 */
class UserCenterViewModelSetDefaultFail constructor(private val fail: ((Int, String?, Throwable?) -> Unit)?) : (RspErrorModel) -> Unit {
    override fun invoke(model: RspErrorModel) {
        val failCall: suspend u0_2.() -> Unit = { UserCenterViewModelSetDefaultFailCall(fail, model).run() }
        //挂起 lambda 在运行时实现 Function2
        j_2.e(d2_2.w, l1_2.e(), null, failCall as Function2<u0_2, Continuation<Unit>, Any?>, 2, null)
    }
}
