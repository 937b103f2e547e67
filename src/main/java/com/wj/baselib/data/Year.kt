/*
 * Pairs the isBuy flag with a list of Data entries, not the DataX used by Week.
 */
package com.wj.baselib.data

data class Year(
    val isBuy: Boolean,
    val `data`: ArrayList<Data>
)
