/*
 * Lets a suspend caller trigger a refresh of the wrapped GetLikeFragment.
 */
package com.wj.like_this_mix.views.fragment

import kotlinx.coroutines.CoroutineScope

internal class GetLikeFragmentOnResumeRefresh(private val fragment: GetLikeFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        fragment.refresh()
    }
}
