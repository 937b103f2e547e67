/*
 * Shows the request_more string as an icon toast, or does nothing if mApplication is null.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

suspend fun showRequestMoreToast() {
    BaseApplication.mApplication?.let { mApplication ->
        mApplication.showToastIcon(2, mApplication.getString(R.string.request_more))
    }
}
