/*
 * Shows an icon toast with the request_more text through the application context, and does nothing
 * when the application instance is unset.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

class RequestMoreAction {
    fun execute() {
        val mApplication = BaseApplication.mApplication
        if (mApplication != null) {
            mApplication.showToastIcon(2, mApplication.getString(R.string.request_more))
        }
    }
}
