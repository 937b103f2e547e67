package com.wj.like_this.views.fragment.home

import ve.d2_2
import ve.j_2
import ve.l1_2

/**
 * Default fail handler. It ignores code, message and error and only shows the network toast.
 */
internal object DoResultDefaultFail : (Int, String?, Throwable?) -> Unit {
    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
        j_2.e(d2_2.w, l1_2.e(), null, { _, _ ->
            showNetworkLowToastIfAttached()
        }, 2, null)
    }
}
