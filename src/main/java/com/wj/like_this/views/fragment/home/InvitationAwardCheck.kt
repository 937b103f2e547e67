/*
 * Looks up the invitation award amount in the stored config and, when one is found, shows the
 * success toast on the main thread.
 */
package com.wj.like_this.views.fragment.home

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 检查邀请奖励并显示成功提示
 */
internal fun checkInvitationAward(fragment: AccountFragment) {
    // The database read runs on the caller's thread (Default in InvitationResultCallback); a null
    // config or key skips the toast.
    AppDatabase.db.configDao().allInfo()
        ?.getKey("invite_award_coin")
        ?.let { coin ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                showInvitationSuccessToast(fragment, coin)
            }
        }
}
