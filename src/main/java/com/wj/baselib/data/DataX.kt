/*
 * Same shape as Data, a string t and integer v, but a separate type.
 */
package com.wj.baselib.data

data class DataX(
        val t: String,
        val v: Int
)
