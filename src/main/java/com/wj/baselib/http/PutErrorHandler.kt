/*
 * Turns an RspErrorModel into a call to the optional fail lambda. On Dispatchers.Main it cancels
 * the loading dialog, then passes the code, the message, and an Exception built from
 * errors.toString() when errors is non-null. With a null fail, only the dialog is cancelled.
 */
package com.wj.baselib.http

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PutErrorHandler(
    private val fail: ((code: Int?, msg: String?, error: Exception?) -> Unit)?
) : (RspErrorModel) -> Unit {
    override fun invoke(model: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            val errors = model.errors
            fail?.invoke(
                model.code,
                model.message,
                if (errors != null) Exception(errors.toString()) else null
            )
        }
    }
}
