/*
 * Holds linked_merchant_accounts as a list of untyped Any elements.
 */
package com.wj.baselib.data

data class CreatorShoppingInfo(
    val linked_merchant_accounts: List<Any>
)
