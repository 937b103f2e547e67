/*
 * Defines a user-info success callback that ignores the UserModel it receives.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.UserModel

internal val UserInfoCallback: (UserModel) -> Unit = {
}
