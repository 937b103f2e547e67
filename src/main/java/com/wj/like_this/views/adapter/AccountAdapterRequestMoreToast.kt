package com.wj.like_this.views.adapter

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon
import ve.u0_2

class AccountAdapterRequestMoreToast: suspend (u0_2) -> Unit {

    override suspend fun invoke(scope: u0_2) {
        // No toast appears while BaseApplication.mApplication is null.
        BaseApplication.mApplication?.apply {
            showToastIcon(this, 2, getString(R.string.request_more))
        }
    }

}
