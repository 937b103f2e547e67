/*
 * Callable that closes the loading dialog and re-enables the HomeFragment's gift view.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.DialogUtils

class EnableGiftAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        DialogUtils.cancelLoading()
        fragment.binding!!.gift.isEnabled = true
    }
}
