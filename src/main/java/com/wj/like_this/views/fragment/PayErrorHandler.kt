/*
 * Turns a failed-response model into a call to an optional three-argument failure callback, on the
 * main thread, after closing the loading dialog.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayErrorHandler(
    private val fail: ((Int, String?, Throwable?) -> Unit)?
) : (RspErrorModel) -> Unit {
    override fun invoke(error: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            // The throwable argument is an Exception wrapping errors' text, or null when errors is
            // null.
            fail?.invoke(error.code,error.message,error.errors?.let { Exception(it.toString()) })
        }
    }
}
