/*
 * Callback object with an empty invoke, so calling it has no effect.
 */
package com.wj.like_this.views.fragment

object PayNoopCallback : () -> Unit {
    override fun invoke() {
    }
}
