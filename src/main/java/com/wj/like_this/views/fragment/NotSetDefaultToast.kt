/*
 * Shows a toast on the fragment's activity saying no default account is set.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R

// 没有设置默认账号的提示
fun notSetDefaultToast(m: HomeFragment) {
    m.requireActivity().showToastIcon(
        0,
        m.getString(R.string.not_set_default)
    )
}
