package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import com.wj.eventbus.WjEventBus
import kotlin.coroutines.Continuation
import ve.d2_2
import ve.j_2
import ve.l1_2
import ve.u0_2

internal object UserCenterViewModelSetDefaultSuccess : (RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>) -> Unit {
    override fun invoke(model: RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>) {
        // Captures model so the save runs later, inside the lambda handed to j_2.e.
        val saveIns: suspend u0_2.() -> Unit = { UserCenterViewModelSetDefaultSaveIns(model).run() }
        //挂起 lambda 在运行时实现 Function2
        j_2.e(d2_2.w, l1_2.a(), null, saveIns as Function2<u0_2, Continuation<Unit>, Any?>, 2, null)
        // Posted as soon as j_2.e returns; nothing here waits for saveIns to finish.
        WjEventBus.getInit().post("refresh_task", 0)
    }
}
