/*
 * Shows the request_more icon toast through the application context, does nothing when
 * mApplication is null, and leaves any loading dialog open.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

/**
 * 请求更多Toast
 */
internal fun showRequestMoreToast() {
    BaseApplication.mApplication?.let {
        it.showToastIcon(
            2,
            it.getString(R.string.request_more)
        )
    }
}
