/*
 * Handles a successful sign-in: passes the returned add_coins to signGift with 4, then logs an
 * analytics event for the streak day.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.SignModel
import com.wj.like_this.utils.firebaseAnalytics
import kotlin.jvm.internal.Ref

// 签到的成功处理
class SignSuccessHandler(
    private val fragment: HomeFragment,
    private val signDay: Ref.IntRef
) : (RspSuccessModel<SignModel>) -> Unit {
    override fun invoke(it: RspSuccessModel<SignModel>) {
        fragment.signGift(4, it.data.add_coins)
        // signDay is read when the reply arrives, so later changes to the shared ref count; 0 to 5
        // map to daily_1_bonus through daily_6_bonus, and any other value, such as 6 or -1, logs
        // daily_7_bonus.
        when (signDay.element) {
            0 -> {
                fragment.firebaseAnalytics().logEvent("daily_1_bonus", null)
            }
            1 -> {
                fragment.firebaseAnalytics().logEvent("daily_2_bonus", null)
            }
            2 -> {
                fragment.firebaseAnalytics().logEvent("daily_3_bonus", null)
            }
            3 -> {
                fragment.firebaseAnalytics().logEvent("daily_4_bonus", null)
            }
            4 -> {
                fragment.firebaseAnalytics().logEvent("daily_5_bonus", null)
            }
            5 -> {
                fragment.firebaseAnalytics().logEvent("daily_6_bonus", null)
            }
            else -> {
                fragment.firebaseAnalytics().logEvent("daily_7_bonus", null)
            }
        }
    }
}
