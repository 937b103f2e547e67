/*
 * Success callback that ignores the user model and closes the activity.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.data.UserModel

internal class FinishOnUserInfo(private val activity: VerifyEmailActivity) : (UserModel) -> Unit {

    override fun invoke(it: UserModel) {
        activity.finish()
    }
}
