/*
 * A no-op function object for places that need a parameterless callback.
 */
package com.wj.like_this.views.viewmodel

/** 空回调。 */
internal object GoodListEmptyCallback : () -> Unit {
    override operator fun invoke() {}
}
