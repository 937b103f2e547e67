/*
 * Adapts an error-model callback into a code, message and throwable callback, which runs on the
 * main thread after the loading dialog is dismissed.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayErrorCallback(
    private val fail: ((code: Int, message: String?, error: Throwable?) -> Unit)?
) : (RspErrorModel) -> Unit {

    override fun invoke(error: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            fail?.invoke(
                error.code,
                error.message,
                error.errors?.run { Exception(toString()) }
            )
        }
    }
}
