/*
 * Callback that clears the given view model's isLoading flag when invoked.
 */
package com.wj.like_this.views.viewmodel

internal class LoadingStopCallback(private val viewModel : GetFollowerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading = false
    }
}
