/*
 * Adapts an error-response model to a three-argument failure callback, which runs on the main
 * thread after the loading dialog is dismissed.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PostErrorCallback(private val fail : ((Int, String?, Throwable?) -> Unit)?) : (RspErrorModel) -> Unit {
    override fun invoke(it : RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            // The throwable wraps the string form of errors, or is null when errors is null.
            fail?.invoke(it.code, it.message, if (it.errors != null) Exception(it.errors.toString()) else null)
        }
    }
}
