/*
 * No-op success callback that accepts any parsed result and discards it.
 */
package com.wj.baselib.http

val DeleteDefaultSuccess: (Any?) -> Unit = {

}
