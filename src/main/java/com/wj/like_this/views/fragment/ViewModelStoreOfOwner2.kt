/*
 * Each call returns the producer result's ViewModelStore; a non-owner result throws
 * ClassCastException.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfOwner2(private val ownerProducer: () -> Any) : () -> ViewModelStore { override fun invoke(): ViewModelStore { return (ownerProducer() as ViewModelStoreOwner).viewModelStore } }
