/*
 * Sets the add-account button's visibility from the account count and the configured maximum;
 * nothing changes when maxCount.isNull() is true.
 */
package com.wj.like_this.views.fragment.home

import android.view.View
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.UserModel
import com.wj.ktutils.isNull
import com.wj.like_this.databinding.FragmentAccountBinding

/**
 * 更新添加账号按钮的可见性
 */
internal fun updateAddAccountVisibility(
    maxCount: String?,
    binding: FragmentAccountBinding,
    insList: List<InsModel>,
    userInfo: UserModel?,
    selfOpen: Boolean
) {
    if (!maxCount.isNull()) {
        binding.addAccount.visibility =
            if (insList.size >= maxCount!!.toInt() && (userInfo!!.is_self_people != 1 || selfOpen)) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}
