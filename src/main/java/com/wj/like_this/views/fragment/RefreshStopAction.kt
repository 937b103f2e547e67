/*
 * Stops the home screen's pull-to-refresh spinner by clearing its refreshing flag.
 */
package com.wj.like_this.views.fragment

import com.wj.like_this.databinding.FragmentHomeBinding
import kotlinx.coroutines.CoroutineScope

class RefreshStopAction(private val binding: FragmentHomeBinding) {
    suspend operator fun invoke(scope:CoroutineScope){
        binding.refresh.isRefreshing = false
    }
}
