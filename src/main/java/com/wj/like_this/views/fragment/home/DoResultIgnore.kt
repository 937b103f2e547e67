package com.wj.like_this.views.fragment.home

// Error callback that ignores failures
object DoResultIgnore : (Int, String?, Throwable?) -> Unit {
    /**
     * Empty body, so the code, message and throwable are all discarded.
     */
    override fun invoke(code: Int, msg: String?, throwable: Throwable?){}
}
