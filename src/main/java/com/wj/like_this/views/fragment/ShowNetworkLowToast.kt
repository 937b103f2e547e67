/*
 * Closes any loading dialog, then shows the low-network toast with text taken from the
 * application's resources rather than the receiver's.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

// 弹出网络差的提示
fun Context.showNetworkLowToast() {
    DialogUtils.cancelLoading()
    return showToastIcon(
        2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
    )
}
