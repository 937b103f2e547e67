/*
 * No-op finish callback that does nothing when it is invoked.
 */
package com.wj.baselib.http

internal object PutEmptyFinish : () -> Unit {
    override fun invoke() {

    }

}
