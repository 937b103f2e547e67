/*
 * Handles a failed sign-in call by showing the signed-in tip toast and logging daily_bonus_fail.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.utils.firebaseAnalytics

// 签到失败的处理
class SignFailureHandler(private val fragment: HomeFragment) :
    (Int, String?, Throwable?) -> Unit {
    /**
     * The code, message and error are ignored.
     */
    override fun invoke(code: Int, msg: String?, error: Throwable?) {
        fragment.requireActivity()
            .showToastIcon(1, fragment.getString(R.string.signed_in_tip))
        fragment.firebaseAnalytics().logEvent("daily_bonus_fail", null)
    }
}
