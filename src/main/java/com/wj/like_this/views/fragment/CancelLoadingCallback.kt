/*
 * Callback object whose only action is closing the shared loading dialog.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.DialogUtils

object CancelLoadingCallback : () -> Unit {
    override fun invoke() {
        DialogUtils.cancelLoading()
    }
}
