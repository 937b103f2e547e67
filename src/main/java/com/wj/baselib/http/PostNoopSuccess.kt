/*
 * A success callback that accepts any value and ignores it.
 */
package com.wj.baselib.http

object PostNoopSuccess : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
