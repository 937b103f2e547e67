/*
 * Closes the loading spinner, then forwards the error model's code and message to the optional
 * fail callback.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils

internal class RspErrorFailAction(
    private val fail: ((code: Int, msg: String?, error: Throwable?) -> Unit)?,
    private val error: RspErrorModel
) {
    fun execute() {
        DialogUtils.cancelLoading()
        // errors, when present, is wrapped in an Exception built from its string form; otherwise
        // the callback gets null.
        fail?.invoke(error.code, error.message, error.errors?.let { Exception(error.errors.toString()) })
    }
}
