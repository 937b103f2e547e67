/*
 * Callback passed where a user-info result is required but unused.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.UserModel

//不做任何操作
object OpenGiftIgnoreUser : ((UserModel) -> Unit) {
    override fun invoke(it: UserModel) {

    }
}
