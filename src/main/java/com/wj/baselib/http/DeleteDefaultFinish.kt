/*
 * No-op finish callback that takes no arguments and does nothing.
 */
package com.wj.baselib.http

val DeleteDefaultFinish: () -> Unit = {

}
