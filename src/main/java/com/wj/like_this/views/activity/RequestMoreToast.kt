/*
 * Shows the request_more string as a type 2 icon toast on the caller's thread, doing nothing when
 * the application instance is null.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

class RequestMoreToast {
    fun run() {
            BaseApplication.mApplication?.run {
                val message = getString(R.string.request_more)
                showToastIcon(
                    type = 2,
                    string = message
                )
            }
    }
}
