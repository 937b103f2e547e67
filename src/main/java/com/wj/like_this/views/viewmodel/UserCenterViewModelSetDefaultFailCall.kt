/*
 * Closes the loading dialog, then hands a failure model's code and message to the fail callback,
 * wrapping any errors value in an Exception.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils

class UserCenterViewModelSetDefaultFailCall constructor(private val fail: ((Int, String?, Throwable?) -> Unit)?, private val model: RspErrorModel) {
    suspend fun run() {
        DialogUtils.cancelLoading()
        fail?.invoke(model.code,
            model.message,
            if (model.errors != null) Exception(model.errors.toString()) else null)
    }
}
