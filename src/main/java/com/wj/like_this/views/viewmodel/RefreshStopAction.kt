/*
 * Callback that turns off the binding's refresh spinner; it is a no-op if the binding or its
 * refresh view is null.
 */
package com.wj.like_this.views.viewmodel

import com.wj.like_this.databinding.FragmentAccountBinding

private class RefreshStopAction(private val binding: FragmentAccountBinding?) : () -> Unit {
    override fun invoke() {
        binding?.refresh?.isRefreshing = false
    }
}
