/*
 * Dismisses the loading dialog, then passes the model's code and message to fail, with any errors
 * wrapped in an Exception.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils

internal fun notifyFailure(
    fail: ((Int, String?, Throwable?) -> Unit)?,
    model: RspErrorModel
) {
    DialogUtils.cancelLoading()
    fail?.invoke(
        model.code,
        model.message,
        if (model.errors != null) Exception(model.errors.toString()) else null
    )
}
