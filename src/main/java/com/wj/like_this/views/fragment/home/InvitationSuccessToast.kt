/*
 * Shows an icon toast with the invitation-success string, with its format placeholder filled by
 * the awarded coin amount.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R

/**
 * 显示邀请成功提示
 */
internal fun showInvitationSuccessToast(fragment: AccountFragment, awardCoin: String) {
    fragment.requireActivity().showToastIcon(
        0,
        String.format(fragment.getString(R.string.invitation_successfully), awardCoin)
    )
}
