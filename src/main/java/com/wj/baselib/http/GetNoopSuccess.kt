/*
 * A success callback that ignores the model it receives.
 */
package com.wj.baselib.http

private val GetNoopSuccess: (model: Any?) -> Unit = {}
