/*
 * Closes the loading dialog on error; the code, message and throwable are ignored.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.utils.DialogUtils

internal object UserCenterViewModelSetDefaultError : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        DialogUtils.cancelLoading()
    }
}
