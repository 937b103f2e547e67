package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspErrorModel
import ve.d2_2
import ve.j_2
import ve.l1_2

/**
 * A null fail still dismisses loading, since AccountAdapterFailTask cancels it first.
 */
class AccountAdapterErrorCallback(private val fail: ((Int, String?, Throwable?) -> Unit)?): (RspErrorModel) -> Unit {

    override fun invoke(it: RspErrorModel) {
        j_2.e(d2_2.w, l1_2.e(), null, AccountAdapterFailTask(fail, it), 2, null)
    }

}
