/*
 * Adapts the three-argument failure callback to showHttpCode on the given activity. A null message
 * becomes empty text, and the throwable is ignored.
 */
package com.wj.like_this.views.activity

import com.wj.like_this.utils.showHttpCode

/**
 * 把请求错误码交给 showHttpCode 统一处理。
 */
class VerifyEmailErrorHandler(private val activity: VerifyEmailActivity) : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, error: String?, throwable: Throwable?) {
        activity.showHttpCode(code, error.orEmpty())
    }
}
