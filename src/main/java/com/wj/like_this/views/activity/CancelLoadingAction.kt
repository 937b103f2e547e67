/*
 * Callback that dismisses the loading dialog, used as the email request's completion hook.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.utils.DialogUtils

internal object CancelLoadingAction : () -> Unit {

    override fun invoke() {
        DialogUtils.cancelLoading()
    }
}
