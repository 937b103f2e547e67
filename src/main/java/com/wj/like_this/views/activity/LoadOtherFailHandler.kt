package com.wj.like_this.views.activity

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Adapts an RspErrorModel to a (code, message, throwable) fail callback. On the main thread it
 * cancels the loading dialog, then passes code and message, wrapping the errors text in an
 * Exception when errors is non-null.
 */
class LoadOtherFailHandler(
    private val fail: ((Int, String?, Throwable?) -> Unit)?
) : (@ParameterName("error") RspErrorModel) -> Unit {
    override fun invoke(error: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            fail?.invoke(error.code, error.message, error.errors?.let { Exception(it.toString()) })
        }
    }
}
