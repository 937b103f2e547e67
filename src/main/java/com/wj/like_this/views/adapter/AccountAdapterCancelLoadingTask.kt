package com.wj.like_this.views.adapter

import com.wj.baselib.utils.DialogUtils
import ve.u0_2

/**
 * Task form of cancelLoading, which AccountAdapterCancelLoading passes to j_2.e.
 */
internal class AccountAdapterCancelLoadingTask: suspend (u0_2) -> Unit {

    override suspend fun invoke(scope: u0_2) {
        DialogUtils.cancelLoading()
    }

}
