/*
 * Shows the request_more toast, silently skipped when no application instance is available.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon

fun showRequestMoreToast() {
    BaseApplication.mApplication?.let { it.showToastIcon(2, it.getString(R.string.request_more)) }
}
