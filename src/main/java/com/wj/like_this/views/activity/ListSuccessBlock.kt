/*
 * Holds a value and hands it to the optional success callback when run.
 */
package com.wj.like_this.views.activity

class ListSuccessBlock(private val list: Any?, private val success: ((Any?) -> Unit)?){
    fun run() {
        success?.invoke(list)
    }
}
