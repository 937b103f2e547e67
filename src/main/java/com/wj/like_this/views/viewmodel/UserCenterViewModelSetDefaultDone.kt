/*
 * Closes the loading dialog when invoked as a no-argument function.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.utils.DialogUtils

internal object UserCenterViewModelSetDefaultDone : () -> Unit {
    override fun invoke() {
        DialogUtils.cancelLoading()
    }
}
