/*
 * Derives the pay count: a null giveaway gives discount_number, while giveaway number 5 with type
 * 1 gives 5.
 */
@file:JvmName("GoodsModelKt")

package com.wj.baselib.data

/**
 * 支付数量
 * 如果type==3：原数量+赠送数量
 * 如果赠送数量为0：原数量
 * 否则：赠送数量
 */
fun GoodsModel.getPayNum(): Int {
    val giv = giveaway?.number?:0
    return if (giveaway?.type == 3||giv==0){
        giv+discount_number.toInt()
    }else{
        giv
    }
}
