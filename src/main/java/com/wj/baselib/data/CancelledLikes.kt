/*
 * Holds two like counters: a running count and an added amount.
 */
package com.wj.baselib.data

data class CancelledLikes(
    val add_counts: Int,
    val counts: Int
)
