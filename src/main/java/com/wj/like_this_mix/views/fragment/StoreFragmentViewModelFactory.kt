/*
 * Supplies the ViewModel factory: the produced owner's default factory if it has one, otherwise
 * the fragment's own default factory.
 */
package com.wj.like_this_mix.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class StoreFragmentViewModelFactory(
    private val ownerProducer: Function0<Any>,
    private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null for other owners, which selects the fragment fallback.
        return ((ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory)
    }

}
