/*
 * Passes the result straight to the listener, in the caller's coroutine.
 */
package com.wj.baselib.http

internal suspend fun deliverResult(
    listener: (model: Any?) -> Unit,
    list: Any?
) {
    listener.invoke(list)
}
