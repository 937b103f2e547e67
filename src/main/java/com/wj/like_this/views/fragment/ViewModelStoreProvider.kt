/*
 * Returns the ViewModelStore of the freshly produced owner, throwing ClassCastException if it is
 * no ViewModelStoreOwner.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
