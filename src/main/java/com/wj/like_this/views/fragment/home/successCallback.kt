/*
 * Wraps the callbacks into a success handler that casts the response to String and parses it on
 * the IO dispatcher. A non-String response throws ClassCastException.
 */
package com.wj.like_this.views.fragment.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun successCallback(
    fail: ((Int, String?, Throwable?) -> Unit)?,
    success: ((Any?) -> Unit)?
): (Any?) -> Unit = { obj ->
    val failFun = failHandler(fail)
    val it = obj as String

    GlobalScope.launch(Dispatchers.IO) {
        parseResult(it, failFun, success)
    }
}
