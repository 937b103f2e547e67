/*
 * Reads the user record and two account-limit config keys, then updates the add-account button on
 * the main thread through updateAddAccountVisibility.
 */
package com.wj.like_this.views.fragment.home

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.like_this.databinding.FragmentAccountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载账号设置并更新添加按钮可见性
 */
internal fun loadAccountSettings(
    fragment: AccountFragment,
    binding: FragmentAccountBinding,
    insList: List<InsModel>
) {
    val userInfo = AppDatabase.db.userDao().getUserInfo()
    // selfOpen is true only when the key's value is exactly "OPEN"; a null config or value gives
    // false.
    val selfOpen = AppDatabase.db.configDao().allInfo()
        ?.getKey("self_add_account_is_account_counts") == "OPEN"
    // Kept as a nullable string here; it is parsed to an Int only when the visibility is decided.
    val maxCount = AppDatabase.db.configDao().allInfo()
        ?.getKey("account_max_count")

    fragment.lifecycleScope.launch(Dispatchers.Main) {
        updateAddAccountVisibility(maxCount, binding, insList, userInfo, selfOpen)
    }
}
