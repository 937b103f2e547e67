/*
 * No-op failure callback; PutHttpMethodConfig installs it when a request supplies no fail handler.
 */
package com.wj.baselib.http

internal object PutEmptyFail : (Int, String?, Throwable?) -> Unit {
    override fun invoke(p1: Int, msg: String?, e: Throwable?) {

    }

}
