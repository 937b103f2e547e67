/*
 * Dismisses the loading dialog and shows the network_low toast with icon argument 2. It does
 * nothing when BaseApplication.mApplication is null.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

/** 取消等待框，展示「网络不佳」提示。 */
internal fun showNetworkLowToast() {
    val mApplication = BaseApplication.mApplication
    mApplication?.let { application ->
        DialogUtils.cancelLoading()
        application.showToastIcon(2, application.getString(R.string.network_low))
    }
}
