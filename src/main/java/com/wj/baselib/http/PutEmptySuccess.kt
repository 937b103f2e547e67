/*
 * No-op success callback that accepts any parsed result and ignores it.
 */
package com.wj.baselib.http

internal object PutEmptySuccess:(Any?) -> Unit{
    override fun invoke(p1: Any?) {

    }

}
