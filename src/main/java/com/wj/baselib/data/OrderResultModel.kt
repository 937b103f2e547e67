package com.wj.baselib.data

/**
 * ClassName:OrderResultModel
 * */
data class OrderResultModel(
    val award: String,
    val good: Good?,
    val guide: Boolean,
    val share: Boolean,
    val type: Int,
    val order_id: Int,
    val order_no: String
)
