/*
 * A finish callback that does nothing when called.
 */
package com.wj.baselib.http

private val GetNoopFinish: () -> Unit = {}
