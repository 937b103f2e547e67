/*
 * Handles a failed box open by showing the HTTP code and message, with a null message shown as
 * empty, and logging open_box_fail to analytics.
 */
package com.wj.like_this.views.fragment

import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.showHttpCode

class OpenGiftErrorHandler(private val fragment: HomeFragment): ((Int, String?, Throwable?) -> Unit) {
    override fun invoke(code: Int, msg: String?,ex:Throwable?) {
        fragment.requireActivity().showHttpCode(code, msg.orEmpty())
        fragment.firebaseAnalytics().logEvent("open_box_fail",null)
    }
}
