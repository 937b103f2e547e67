/*
 * Passes the parsed response to the success callback, if one is set.
 */
package com.wj.like_this.views.viewmodel

class UserCenterViewModelSetDefaultDeliver constructor(private val list: Any, private val success: ((Any?) -> Unit)?) {
    suspend fun run() {
        success?.invoke(list)
    }
}
