/*
 * Combines chart data for the day, week, month and year periods.
 */
package com.wj.baselib.data

data class ChartsModel(
    val day: Day,
    val month: Month,
    val week: Week,
    val year: Year
)
