/*
 * Closes the loading dialog and shows an icon toast with the application's network_low string.
 */
package com.wj.like_this

import android.content.Context
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

class GoNextNetworkError(private val context: Context) {

    operator fun invoke() {
        DialogUtils.cancelLoading()
        context.showToastIcon(
            2,
            BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
        )
    }

}
