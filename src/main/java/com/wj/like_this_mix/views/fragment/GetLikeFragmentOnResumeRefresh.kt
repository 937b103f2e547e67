package com.wj.like_this_mix.views.fragment

import ve.u0_2

internal class GetLikeFragmentOnResumeRefresh(private val fragment: GetLikeFragment) {
    /**
     * Coroutine body that only calls the fragment's refresh().
     */
    suspend fun invoke(scope: u0_2) {
        fragment.refresh()
    }
}
