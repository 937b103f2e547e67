/*
 * Plain class, not a data class, so equals compares references only.
 */
package com.wj.baselib.data

class Good (
    val discount_price:String,
    val discount_number:Int,
    val type:Int

    )
