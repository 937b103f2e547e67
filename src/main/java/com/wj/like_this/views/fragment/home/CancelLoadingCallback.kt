/*
 * Provides a no-argument callback that dismisses the shared loading dialog when invoked.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.utils.DialogUtils

internal val CancelLoadingCallback: () -> Unit = {
    DialogUtils.cancelLoading()
}
