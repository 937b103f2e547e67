/*
 * Lets a no-argument callback slot dismiss the shared loading dialog.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.DialogUtils

/**
 * 取消loading
 */
internal object CancelLoadingAction : () -> Unit {

    override fun invoke() {
        DialogUtils.cancelLoading()
    }

}
