/*
 * Handles an invitation request failure by showing its code and message on the fragment's
 * activity, with a null message sent as empty.
 */
package com.wj.like_this.views.fragment.home

import com.wj.like_this.utils.showHttpCode

internal class InvitationErrorCallback(
    private val fragment: AccountFragment
) : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        // 弹出提示信息
        fragment.requireActivity().showHttpCode(code, message.orEmpty())
    }
}
