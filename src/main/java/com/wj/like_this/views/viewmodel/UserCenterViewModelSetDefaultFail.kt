package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * Turns an RspErrorModel into the (code, message, throwable) callback. The call itself runs inside
 * the lambda passed to launch, not in invoke.
 */
class UserCenterViewModelSetDefaultFail constructor(private val fail: ((Int, String?, Throwable?) -> Unit)?) : (RspErrorModel) -> Unit {
    override fun invoke(model: RspErrorModel) {
        val failCall: suspend CoroutineScope.() -> Unit = { UserCenterViewModelSetDefaultFailCall(fail, model).run() }
        //挂起 lambda 在运行时实现 Function2
        GlobalScope.launch(Dispatchers.Main, block = failCall)
    }
}
