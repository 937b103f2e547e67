/*
 * A finish callback that takes no arguments and does nothing.
 */
package com.wj.baselib.http

object PostNoopFinish : () -> Unit {
    override fun invoke() = Unit
}
