/*
 * Immutable data class pairing two Int fields, add_coins and source_by_box.
 */
package com.wj.baselib.data

data class SignModel(val add_coins: Int,val source_by_box: Int)
