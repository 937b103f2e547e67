/*
 * Immutable pair of integer counters, add_counts and counts.
 */
package com.wj.baselib.data

data class Followers(
    val add_counts: Int,
    val counts: Int
)
