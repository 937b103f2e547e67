/*
 * Closes the loading dialog and shows a toast with the network_low string, read from the
 * application object, which must already be set or the !! throws.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

class UserCenterViewModelSetDefaultNetworkLow constructor(private val context: Context) {
    suspend fun run() {
        DialogUtils.cancelLoading()
        context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
    }
}
