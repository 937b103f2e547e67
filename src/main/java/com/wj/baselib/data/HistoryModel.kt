/*
 * Holds one history entry: an account, an optional head image, a created_at string and an id.
 */
package com.wj.baselib.data

data class HistoryModel(
    val account: String,
    val account_head_img: String?,
    val created_at: String,
    val id: Int
)
