/*
 * Yields the ViewModelStore of whatever owner the producer supplies, calling the producer again on
 * each invocation.
 */
package com.wj.like_this_mix.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class GetLikeFragmentViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
