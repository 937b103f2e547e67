/*
 * Data class holding is_sign, three Int fields and a Long timestamp; only icon is mutable and
 * nullable.
 */
package com.wj.baselib.data

data class SingInfoModel(val is_sign: Boolean,
                         val number: Int,
                         var icon: String?,
                         val sign_days: Int,
                         val type: Int,
                         val timestamp: Long)
