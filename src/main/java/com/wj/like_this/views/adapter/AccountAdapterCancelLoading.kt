package com.wj.like_this.views.adapter

import ve.d2_2
import ve.j_2
import ve.l1_2

internal object AccountAdapterCancelLoading: () -> Unit {

    override fun invoke() {
        // Uses l1_2.e() like the other tasks here; only AccountAdapterResultTask is given
        // l1_2.c().
        j_2.e(d2_2.w, l1_2.e(), null, AccountAdapterCancelLoadingTask(), 2, null)
    }

}
