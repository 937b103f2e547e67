package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.UserModel

/**
 * Usable wherever a (UserModel) -> Unit is expected.
 */
object RefreshUserCallback : (UserModel) -> Unit{
    override fun invoke(user: UserModel) {
        // No action is taken with the refreshed user
    }
}
