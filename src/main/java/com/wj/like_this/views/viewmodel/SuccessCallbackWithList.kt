/*
 * Wraps an optional callback as a coroutine block that passes it list.
 */
package com.wj.like_this.views.viewmodel

import kotlinx.coroutines.CoroutineScope

fun <T> SuccessCallbackWithList(list: T?, success:( (T?) -> Unit)? ): suspend CoroutineScope.() -> Unit = {
   success?.let { it(list) }
}
