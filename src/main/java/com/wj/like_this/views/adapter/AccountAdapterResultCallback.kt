package com.wj.like_this.views.adapter

import ve.d2_2
import ve.j_2
import ve.l1_2

class AccountAdapterResultCallback(private val fail: ((Int, String?, Throwable?) -> Unit)?, private val success: ((Any?) -> Unit)?): (Any) -> Unit {

    override fun invoke(it: Any) {
        // The result must be a String; any other type throws ClassCastException here.
        it as String
        val errorCallback = AccountAdapterErrorCallback(fail)
        j_2.e(d2_2.w, l1_2.c(), null, AccountAdapterResultTask(it, errorCallback, success), 2, null)
    }

}
