/*
 * Closes the loading dialog and shows the network_low toast, doing nothing at all when no
 * application instance is set.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

fun showNetworkLowIfAvailable() {
    BaseApplication.mApplication?.let {
        DialogUtils.cancelLoading()
        it.showToastIcon(2, it.getString(R.string.network_low))
    }
}
