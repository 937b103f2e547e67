/*
 * Picks a ViewModelProvider.Factory: the produced owner's default factory when that owner
 * implements HasDefaultViewModelProviderFactory, otherwise the given fragment's own default
 * factory.
 */
package com.wj.like_this_mix.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class GetLikeFragmentViewModelsDefault3(
    private val ownerProducer: () -> Any?,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // A null owner, or an owner without a default factory, falls back to the fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
