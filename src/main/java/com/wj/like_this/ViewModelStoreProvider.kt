/*
 * Returns the activity's ViewModelStore on each invocation, so callers can fetch it lazily as a
 * function.
 */
package com.wj.like_this

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
