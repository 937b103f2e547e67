/*
 * Adapts an error model into a three-argument fail callback, dismissing the loading dialog on the
 * main thread before calling it.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private class InitErrorHandler(
    private val failCallback: ((Int, String?, Throwable?) -> Unit)?
) : (RspErrorModel) -> Unit {
    override fun invoke(p1: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            // Error details, when present, become an Exception whose message is their string form.
            failCallback?.invoke(
                p1.code,
                p1.message,
                p1.errors?.let { Exception(it.toString()) })
        }
    }
}
