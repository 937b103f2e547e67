package com.wj.like_this.views.fragment.home

import ve.d2_2
import ve.j_2
import ve.l1_2

/**
 * The response is cast to String, so it must be the raw body text.
 */
internal fun successCallback(
    fail: ((Int, String?, Throwable?) -> Unit)?,
    success: ((Any?) -> Unit)?
): (Any?) -> Unit = { obj ->
    val failFun = failHandler(fail)
    val it = obj as String

    j_2.e(d2_2.w, l1_2.c(), null, { _, _ ->
        parseResult(it, failFun, success)
    }, 2, null)
}
