package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.RspErrorModel
import ve.d2_2
import ve.j_2
import ve.l1_2

/**
 * Adapts the three-argument fail callback so it accepts an RspErrorModel instead.
 */
internal fun failHandler(fail: ((Int, String?, Throwable?) -> Unit)?): (RspErrorModel) -> Unit = { model ->
    j_2.e(d2_2.w, l1_2.e(), null, { _, _ ->
        notifyFailure(fail, model)
    }, 2, null)
}
