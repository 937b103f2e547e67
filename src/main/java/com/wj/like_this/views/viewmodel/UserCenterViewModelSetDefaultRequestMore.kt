/*
 * Shows the request_more toast from the application object, and does nothing if that object is
 * null.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

class UserCenterViewModelSetDefaultRequestMore() {
    suspend fun run() {
        BaseApplication.mApplication?.let { it.showToastIcon(2, it.getString(R.string.request_more)) }
    }
}
