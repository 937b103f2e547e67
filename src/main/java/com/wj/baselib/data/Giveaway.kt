/*
 * Immutable record of three integers: id, number and type.
 */
package com.wj.baselib.data

data class Giveaway(
    val id: Int,
    val number: Int,
    val type: Int
)
