/*
 * Shows a failure's code and message on the login activity, then finishes that activity; the
 * throwable is ignored.
 */
package com.wj.like_this.ins

import com.wj.like_this.utils.showHttpCode

class AddAccountFailureHandler(private val activity: InsWebLoginActivity) :
    (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, msg: String?, e: Throwable?) {
        activity.showHttpCode(code, msg.orEmpty())
        activity.finish()
    }
}
