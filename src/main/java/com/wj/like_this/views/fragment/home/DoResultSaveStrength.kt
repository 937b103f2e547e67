package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskCallBackModel
import com.wj.baselib.data.db.AppDatabase

suspend fun doResultSaveStrength(callBack: RspSuccessModel<TaskCallBackModel>
) {
    // Without a default account nothing is saved; otherwise the response strength and its
    // countdown overwrite it.
    AppDatabase.db.insDao().getDefaultAccountInfo()?.apply {
        strength = callBack.data.strength
        strength_up_timestamp_countdown = callBack.data.strength_up_timestamp_countdown
        AppDatabase.db.insDao().updateAll(arrayListOf(this))
    }
}
