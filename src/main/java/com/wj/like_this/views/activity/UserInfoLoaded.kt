/*
 * Success callback that logs the verify-email-complete analytics event, then requests the user
 * info; FinishOnUserInfo closes the activity once the info loads.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.data.RspSuccessModel
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.getUserInfo

internal class UserInfoLoaded(private val owner: VerifyEmailActivity) : (RspSuccessModel<Any?>) -> Unit {

    override fun invoke(it: RspSuccessModel<Any?>) {
        owner.firebaseAnalytics().logEvent("setting_verify_email_complete", null)
        owner.getUserInfo(success = FinishOnUserInfo(owner))
    }
}
