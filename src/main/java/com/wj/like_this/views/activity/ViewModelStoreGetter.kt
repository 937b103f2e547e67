/*
 * Exposes an activity's ViewModelStore as a no-argument function that returns it.
 */
package com.wj.like_this.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
