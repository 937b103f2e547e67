/*
 * Error callback that drops the throwable and passes the code and message to showHttpCode, with a
 * null message turned into an empty string.
 */
package com.wj.like_this.views.activity

import com.wj.like_this.utils.showHttpCode

internal class ShowHttpError(private val owner: VerifyEmailActivity): (Int, String?, Throwable?) -> Unit {

    override fun invoke(i: Int, s: String?, e: Throwable?) {
        owner.showHttpCode(i, s.orEmpty())
    }
}
