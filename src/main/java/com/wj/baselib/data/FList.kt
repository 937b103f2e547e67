/*
 * Groups three integer ArrayLists named month, threeMonth and week.
 */
package com.wj.baselib.data

data class FList(val month: ArrayList<Int>, val threeMonth: ArrayList<Int>, val week: ArrayList<Int>)
