/*
 * A zero-argument action that calls config on the given loading activity.
 */
package com.wj.like_this.views.activity

internal class GoConfigAction(private val activity: AppLoadingActivity): () -> Unit{
    override fun invoke() {
        activity.config()
    }
}
