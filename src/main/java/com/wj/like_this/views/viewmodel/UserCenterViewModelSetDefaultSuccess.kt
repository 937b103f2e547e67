package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import com.wj.eventbus.WjEventBus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

internal object UserCenterViewModelSetDefaultSuccess : (RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>) -> Unit {
    override fun invoke(model: RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>) {
        // Captures model so the save runs later, inside the lambda handed to launch.
        val saveIns: suspend CoroutineScope.() -> Unit = {
            UserCenterViewModelSetDefaultSaveIns(model).run()
            // Posted inside saveIns, once the save has finished.
            WjEventBus.getInit().post("refresh_task", 0)
        }
        //挂起 lambda 在运行时实现 Function2
        GlobalScope.launch(Dispatchers.Default, block = saveIns)
    }
}
