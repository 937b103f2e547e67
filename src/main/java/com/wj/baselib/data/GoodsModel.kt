/*
 * Holds one goods entry; counts and prices are strings that need parsing before arithmetic, and
 * giveaway is the only mutable, nullable field.
 */
package com.wj.baselib.data

data class GoodsModel(
    val created_at: String,
    val desc: String,
    val discount_number: String,
    val discount_price: String,
    val id: Int,
    val original_number: String,
    val original_price: String,
    val pay_type: Int,//支付方式
    val status: Int,
    val stock: Int,
    val title: String,
    val type: Int,
    val updated_at: String,
    val hot:Int,
    val icon_text: String,
    val product_id: String,
    val is_default:Int,
    var giveaway:Giveaway?
)
