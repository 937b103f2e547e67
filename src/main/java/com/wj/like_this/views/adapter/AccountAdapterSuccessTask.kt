package com.wj.like_this.views.adapter

import ve.u0_2

class AccountAdapterSuccessTask(private val list: Any?, private val success: ((Any?) -> Unit)?): suspend (u0_2) -> Unit {

    override suspend fun invoke(scope: u0_2) {
        // Receives the whole parsed RspSuccessModel; nothing runs when success is null.
        success?.invoke(list)
    }

}
