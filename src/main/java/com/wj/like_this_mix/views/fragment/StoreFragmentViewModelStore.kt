/*
 * Returns the ViewModelStore of whatever the producer returns, which must be a ViewModelStoreOwner
 * or the cast throws.
 */
package com.wj.like_this_mix.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreFragmentViewModelStore(private val ownerProducer: Function0<Any>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
