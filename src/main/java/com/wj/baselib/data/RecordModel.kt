/*
 * Immutable record of one order, holding its OrderInfo list alongside it.
 */
package com.wj.baselib.data

/**
 * Price and times stay as raw strings and are not parsed here.
 */
data class RecordModel(
    val created_at: String,
    val id: Int,
    val order_info: List<OrderInfo>,
    val order_no: String,
    val price: String,
    val publish_at: String,
    val status: Int
)
