/*
 * Pairs an ArrayList of Data entries, whose contents stay mutable, with an isBuy flag.
 */
package com.wj.baselib.data

data class Day(val data: ArrayList<Data>, val isBuy: Boolean)
