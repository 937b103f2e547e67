/*
 * Resolves the ViewModelStore lazily: each call asks the owner lambda again and returns that
 * owner's store.
 */
package com.wj.like_this.views.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class BaseTaskFragmentStoreProducer(
        private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
