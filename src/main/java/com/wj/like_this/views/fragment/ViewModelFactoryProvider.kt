/*
 * Supplies a ViewModel factory for an owner chosen lazily: the owner's default factory if it has
 * one, else the given fragment's default factory.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val ownerProducer: () -> Any, val thisViewModels: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }

}
