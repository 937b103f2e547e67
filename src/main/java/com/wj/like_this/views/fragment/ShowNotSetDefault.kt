/*
 * Shows a not-set-default toast when an activity is attached, and always closes the loading
 * dialog.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R

fun StoreFragment.showNotSetDefault() {
    activity?.showToastIcon(1, getString(R.string.not_set_default))
    DialogUtils.cancelLoading()
}
