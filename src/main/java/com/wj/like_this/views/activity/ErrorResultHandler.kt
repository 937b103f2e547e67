/*
 * Adapts an error response model into a call to an optional failure callback taking code, message
 * and throwable, usable as a one-argument function.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ErrorResultHandler(private val fail: ((code: Int, message: String?, t: Throwable?) -> Unit)?) : (RspErrorModel) -> Unit {
    override fun invoke(rspErrorModel: RspErrorModel) {
        // Launches on the main dispatcher and returns at once; the throwable is null when errors
        // is null, else an Exception holding its string form.
        GlobalScope.launch(Dispatchers.Main) {
            // 取消加载对话框
            DialogUtils.cancelLoading()
            // 执行 fail 函数
            fail?.invoke(rspErrorModel.code, rspErrorModel.message, rspErrorModel.errors?.run { Exception(this.toString()) })
    }
    }
}
