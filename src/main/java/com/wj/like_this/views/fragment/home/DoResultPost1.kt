/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.wj.like_this.views.fragment.home

internal object DoResultPost1 : Function0<Unit>{
    override fun invoke() {
    }
}
