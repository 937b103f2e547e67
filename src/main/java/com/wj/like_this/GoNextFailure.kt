/*
 * Closes the loading dialog, then passes the error code and message to fail. When errors is
 * present it is wrapped as an Exception of its string form, otherwise null is passed.
 */
package com.wj.like_this

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils

internal class GoNextFailure constructor(
    private val fail: ((code: Int, message: String?, e: Exception?) -> Unit)?,
    private val model: RspErrorModel
) {

    operator fun invoke() {
        DialogUtils.cancelLoading()

        fail?.invoke(
            model.code,
            model.message,
            model.errors?.let {
                Exception(it.toString())
            }
        )
    }

}
