/*
 * Turns an error model into a call of the optional three-argument fail callback on the main
 * thread, after closing the loading dialog.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FailCallback(
    private val fail: ((Int, String?, Throwable?) -> Unit)?
) : (RspErrorModel) -> Unit {
    override fun invoke(errorModel: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            // The Throwable is null unless errors is set; if it is set, the Throwable carries the
            // text of errors.
            fail?.invoke(errorModel.code, errorModel.message, errorModel.errors?.let {
                Exception(it.toString())
            })
        }
    }
}
