/*
 * Sets the daily bonus dialog's claim button from the user's sign-in state: enabled for claiming,
 * or disabled with a label chosen by allSign.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.UserModel
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogDailyBonusBinding
import kotlin.jvm.internal.Ref

// 绑定当天签到按钮
fun bindClaimButton(
    data: UserModel?,
    bind: DialogDailyBonusBinding,
    m: HomeFragment,
    allSign: Ref.BooleanRef
) {
    // Null data or null sign_today falls to the enabled branch.
    if (data?.sign_today != null && data.sign_today) {
        bind.ok.apply {
            isEnabled = false
            text = m.getString(
                if (!allSign.element) R.string.claim_now1 else R.string.claim_now2
            )
        }
    } else {
        bind.ok.apply {
            isEnabled = true
            text = m.getString(R.string.claim_now)
        }
    }
}
