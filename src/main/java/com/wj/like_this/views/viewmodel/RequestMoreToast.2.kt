/*
 * Builds a coroutine block that shows the request_more string as a toast, and does nothing when no
 * application instance is set.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

internal fun RequestMoreToast():suspend CoroutineScope.() -> Unit = {
    BaseApplication.mApplication?.let { app ->
        val string = app.getString(com.wj.baselib.R.string.request_more)
        app.showToastIcon(2,string)
    }
}
