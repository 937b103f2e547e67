/*
 * Holds an isBuy flag together with a mutable ArrayList of Data entries.
 */
package com.wj.baselib.data

import java.util.ArrayList

data class Month(
    val isBuy: Boolean,
    val data: ArrayList<Data>
)
