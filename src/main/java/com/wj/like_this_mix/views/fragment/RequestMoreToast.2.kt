package com.wj.like_this_mix.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

suspend fun showRequestMoreToast() {
    // Shows nothing when the application instance is null, rather than throwing.
    BaseApplication.mApplication?.run {
        showToastIcon(this, 2, getString(R.string.request_more))
    }
}
