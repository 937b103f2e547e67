/*
 * No-op callback, usable wherever a non-null () -> Unit is required.
 */
package com.wj.like_this.views.viewmodel

internal object SetDefaultEmptyCallback:()->Unit{
    override fun invoke() {
        //do nothing
    }
}
