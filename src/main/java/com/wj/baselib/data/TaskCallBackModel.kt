/*
 * Immutable result holder with a status flag, coin text, strength and a countdown value.
 */
package com.wj.baselib.data

data class TaskCallBackModel(
    val status: Boolean,
    val coin: String,
    val strength: Int,
    val strength_up_timestamp_countdown: Long,
)
