/*
 * Hands a result to an optional callback; a null callback is skipped.
 */
package com.wj.like_this_mix.views.fragment

suspend fun deliverSuccess(list: Any?, success: ((Any?) -> Unit)?) {
    success?.invoke(list)
}
