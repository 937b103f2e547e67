/*
 * Returns the ViewModelStore of whatever ownerProducer yields; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().let { (it as ViewModelStoreOwner).viewModelStore }
    }
}
