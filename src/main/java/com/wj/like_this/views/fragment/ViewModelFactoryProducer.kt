/*
 * Supplies the factory for a ViewModel lookup: each call asks ownerProducer for the owner and
 * returns its default factory when it has one, otherwise the fragment's default factory.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(private val ownerProducer: () -> Any,
                                        private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultFactory: ViewModelProvider.Factory
        val owner = ownerProducer()
        defaultFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        return defaultFactory
    }
}
