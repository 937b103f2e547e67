/*
 * Immutable data class pairing a string t with an integer v.
 */
package com.wj.baselib.data

data class Data(
    val t: String,
    val v: Int
)
