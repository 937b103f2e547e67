/*
 * Shows the request-more string as an icon toast, and does nothing when no application instance is
 * set.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

private fun showRequestMoreToast() {
    BaseApplication.mApplication?.let {
        it.showToastIcon(2, it.getString(R.string.request_more))
    }
}
