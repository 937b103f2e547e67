/*
 * Hands the given value unchanged to an optional success callback.
 */
package com.wj.like_this.views.viewmodel

private fun deliverInsList(list: Any?, success: ((Any?) -> Unit)?) {
    success?.invoke(list)
}
