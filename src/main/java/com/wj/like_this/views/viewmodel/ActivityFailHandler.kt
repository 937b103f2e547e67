/*
 * Failure callback bound to an activity: it shows the code and message, dismisses the loading
 * dialog, then runs the refresh callback.
 */
package com.wj.like_this.views.viewmodel

import android.app.Activity
import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.utils.showHttpCode

internal class ActivityFailHandler(
    private val activity:Activity, private val refresh:()->Unit
):(Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        // A null message is passed on as an empty string.
        activity.showHttpCode(code, message.orEmpty())
        DialogUtils.cancelLoading()
        refresh()
    }
}
