/*
 * A single shared callback that does nothing, for places that need a () -> Unit.
 */
package com.wj.like_this

internal object GoNextEmpty : () -> Unit {
    override fun invoke() {

    }

}
