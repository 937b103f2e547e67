/*
 * Uses the application as context. When mApplication is null it does nothing, not even cancelling
 * the loading dialog.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/**
 * 显示网络较差Toast
 */
internal fun showNetworkLowToastIfAttached(){
    BaseApplication.mApplication?.let {
        DialogUtils.cancelLoading()
        it.showToastIcon(2
            , it.getString(R.string.network_low)
        )
    }
}
