/*
 * A no-argument callback that does nothing when invoked.
 */
package com.wj.like_this_mix.views.fragment

internal object NoOpPost : () -> Unit {
    override fun invoke() {
    }
}
