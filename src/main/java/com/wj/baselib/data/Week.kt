/*
 * Pairs the isBuy flag with a list of DataX entries.
 */
package com.wj.baselib.data

data class Week(
    val `data`: ArrayList<DataX>,
    val isBuy: Boolean
)
