/*
 * A no-argument callback that only dismisses the shared loading dialog.
 */
package com.wj.like_this.ins

import com.wj.baselib.utils.DialogUtils

object CancelLoadingHandler : () -> Unit {
    override fun invoke() = DialogUtils.cancelLoading()
}
