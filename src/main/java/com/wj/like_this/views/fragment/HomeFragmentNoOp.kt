/*
 * A shared no-argument callback that does nothing and returns Unit.
 */
package com.wj.like_this.views.fragment

object HomeFragmentNoOp : () -> Unit {
    override operator fun invoke() = Unit
}
