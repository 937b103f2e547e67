/*
 * Reads the stored user record on the caller's thread, then applies it to the claim button on the
 * main dispatcher.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.db.AppDatabase
import com.wj.like_this.databinding.DialogDailyBonusBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 加载当天签到按钮的状态
fun loadClaimButton(fragment: HomeFragment, binding: DialogDailyBonusBinding, allSign: Ref.BooleanRef) {
    val userInfo = AppDatabase.db.userDao().getUserInfo()
    val scope = fragment.lifecycleScope
    // The fragment's lifecycleScope cancels this update once its lifecycle is destroyed.
    scope.launch(Dispatchers.Main) {
        bindClaimButton(userInfo, binding, fragment, allSign)
    }
}
