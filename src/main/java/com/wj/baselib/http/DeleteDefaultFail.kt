/*
 * Fallback fail callback for DELETE requests that ignores its code, message and error.
 */
package com.wj.baselib.http

val DeleteDefaultFail: (Int, String?, Throwable?) -> Unit = { code: Int, msg: String?, err: Throwable? ->

}
