/*
 * Acts as a function that picks a ViewModelProvider.Factory when invoked, resolving the owner only
 * at that moment.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Uses the owner's default factory when it has one, otherwise the fragment's.
internal class HomeFragmentDefaultFactory(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // The as? cast yields null for an owner without a default factory, so the elvis falls back
        // to the fragment instead of throwing.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }

}
