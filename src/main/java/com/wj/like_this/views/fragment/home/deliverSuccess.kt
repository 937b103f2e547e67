/*
 * Hands the parsed result to success; a null callback drops it.
 */
package com.wj.like_this.views.fragment.home

internal fun deliverSuccess(
    list: Any?,
    success: ((Any?) -> Unit)?
) {
    success?.invoke(list)
}
