package com.wj.like_this.views.adapter

import ve.d2_2
import ve.j_2
import ve.l1_2

object AccountAdapterNetworkErrorHandler: (Int, String?, Throwable?) -> Unit {

    /**
     * Ignores code, message and error; every failure gets the same toast.
     */
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        j_2.e(d2_2.w, l1_2.e(), null, AccountAdapterNetworkLowTask(), 2, null)
    }

}
