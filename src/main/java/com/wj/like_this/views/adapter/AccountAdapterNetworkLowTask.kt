package com.wj.like_this.views.adapter

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import ve.u0_2

class AccountAdapterNetworkLowTask: suspend (u0_2) -> Unit {

    override suspend fun invoke(scope: u0_2) {
        // With no application the loading dialog stays up, since cancelLoading runs inside this
        // block.
        BaseApplication.mApplication?.apply {
            DialogUtils.cancelLoading()
            showToastIcon(this, 2, getString(R.string.network_low))
        }
    }

}
