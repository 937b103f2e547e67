/*
 * Adapts an error-response model to a three-argument fail callback, which runs on the main thread
 * after loading is dismissed.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RspErrorHandler(val fail: ((Int, String?, Throwable?) -> Unit)?):Function1<RspErrorModel,Unit>{
    override fun invoke(it: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main){
            DialogUtils.cancelLoading()
            // Errors are wrapped in an Exception carrying their string form; without errors the
            // throwable is null.
            fail?.invoke(it.code,it.message,if (it.errors != null) Exception(it.errors.toString()) else null)
        }
    }
}
