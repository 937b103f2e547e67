/*
 * A no-op zero-argument action, usable wherever a callback is required.
 */
package com.wj.like_this.views.activity

internal object ConfigEmptyAction: () -> Unit{
    override fun invoke() {}
}
