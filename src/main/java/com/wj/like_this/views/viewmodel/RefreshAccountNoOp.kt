/*
 * A callable that takes no arguments and does nothing when invoked.
 */
package com.wj.like_this.views.viewmodel

private object RefreshAccountNoOp : () -> Unit {
    override fun invoke() {
    }
}
