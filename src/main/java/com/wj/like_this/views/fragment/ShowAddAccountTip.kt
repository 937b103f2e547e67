/*
 * Closes the loading dialog, then has the main activity's first fragment, as a HomeFragment, show
 * its add-account tip.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.MainActivity

/**
 * 显示添加账户提示
 */
internal fun showAddAccountTip(fragment: BaseBuyFragment) {
    DialogUtils.cancelLoading()
    ((fragment.activity as MainActivity).fragments[0] as HomeFragment).tipAddAccount()
}
