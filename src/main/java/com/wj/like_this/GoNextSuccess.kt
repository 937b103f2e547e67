/*
 * Hands the stored value to the success callback; with no callback, nothing happens.
 */
package com.wj.like_this

internal class GoNextSuccess<in T : Any> constructor(
    private val list: T,
    private val success: ((value: T?) -> Unit)?
) {

    operator fun invoke() {
        success?.invoke(list)
    }

}
