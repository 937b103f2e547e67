/*
 * Immutable data class grouping one task's identifiers, account details, counts and media image
 * string.
 */
package com.wj.baselib.data

data class TaskModel(
    val account: String,
    val account_head_img: String,
    val media_image:String,
    val account_id: Int,
    val followers: Int,
    val following: Int,
    val id: Int,
    val posts: Int,
    val task_id: String,
    val type: Int,
)
