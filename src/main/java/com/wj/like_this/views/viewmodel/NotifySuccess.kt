/*
 * Hands the value to the optional success callback; a null callback skips it.
 */
package com.wj.like_this.views.viewmodel

suspend fun <T> notifySuccess(list : T, success : ((T) -> Unit)?) {
    success?.invoke(list)
}
