/*
 * Closes the loading dialog, then unpacks the error model into fail's three arguments.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import kotlinx.coroutines.CoroutineScope

class AccountAdapterFailTask(private val fail: ((Int, String?, Throwable?) -> Unit)?, private val model: RspErrorModel): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DialogUtils.cancelLoading()
        model.apply {
            // Non-null errors become an Exception holding their string form; null errors pass
            // null.
            fail?.invoke(code, message, errors?.let { Exception(errors.toString()) })
        }
    }

}
