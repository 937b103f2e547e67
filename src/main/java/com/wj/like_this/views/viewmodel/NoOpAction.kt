/*
 * Function object whose invoke does nothing, for places needing a () -> Unit callback.
 */
package com.wj.like_this.views.viewmodel

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
