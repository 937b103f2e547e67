/*
 * Supplies a ViewModelProvider.Factory on demand by taking the default factory of whatever the
 * owner lambda returns, and otherwise the fragment's own default factory.
 */
package com.wj.like_this.views.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

public class BaseTaskFragmentFactoryProducer2(
        private val ownerProducer: () -> Any?,
        val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A null owner and an owner with no default factory both end up with the fragment's
        // factory.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory

    }
}
