/*
 * An empty no-argument callback for slots that need a () -> Unit.
 */
package com.wj.like_this_mix.views.fragment

internal object GetLikeFragmentNoOp : () -> Unit {
    override fun invoke() = Unit
}
