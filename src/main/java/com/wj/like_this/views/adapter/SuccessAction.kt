/*
 * Passes the stored value to the optional success callback; a null callback does nothing.
 */
package com.wj.like_this.views.adapter

internal class SuccessAction(
    private val list: Any?,
    private val success: ((Any?) -> Unit)?
) {
    fun execute() {
        success?.invoke(list)
    }
}
