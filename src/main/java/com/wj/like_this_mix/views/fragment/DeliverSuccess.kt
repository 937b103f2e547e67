/*
 * Hands the parsed response to the success callback, skipping a null callback.
 */
package com.wj.like_this_mix.views.fragment

fun deliverSuccess(
    list: Any?,
    success: ((data: Any?) -> Unit)?
) {
    success?.invoke(list)
}
