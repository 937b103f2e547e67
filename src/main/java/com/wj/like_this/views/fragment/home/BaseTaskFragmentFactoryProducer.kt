package com.wj.like_this.views.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the ViewModel factory. An owner that is null or lacks
 * HasDefaultViewModelProviderFactory gets the fragment's factory instead.
 */
public class BaseTaskFragmentFactoryProducer(
        private val ownerProducer: () -> Any?,
        val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                // If the owner has no default factory, fall back to the fragment's own default factory.
                ?: fragment.defaultViewModelProviderFactory
    }
}
