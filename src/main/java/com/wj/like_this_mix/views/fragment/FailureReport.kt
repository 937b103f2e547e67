/*
 * Closes the loading dialog, then passes code, message and, when errors is non-null, an Exception
 * of its text to fail.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils

fun reportFailure(
    fail: ((code: Int, message: String?, error: Throwable?) -> Unit)?,
    error: RspErrorModel
) {
    DialogUtils.cancelLoading()
    fail?.invoke(error.code, error.message, error.errors?.let { Exception(it.toString()) })
}
