/*
 * Shows an icon toast of the request_more string when an application instance exists.
 */
package com.wj.baselib.http

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

internal suspend fun showRequestMoreToast() {
    BaseApplication.mApplication?.let {
        it.showToastIcon(2, it.getString(R.string.request_more))
    }
}
