/*
 * A failure callback that ignores its code, message and throwable.
 */
package com.wj.baselib.http

private val GetNoopFailure: (code: Int, msg: String?, response: Throwable?) -> Unit = { _, _, _ -> }
