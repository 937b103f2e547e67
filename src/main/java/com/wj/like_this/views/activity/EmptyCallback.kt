/*
 * Callback object that does nothing, for use where a () -> Unit is required.
 */
package com.wj.like_this.views.activity

internal object EmptyCallback : () -> Unit {
    override fun invoke() {}

}
