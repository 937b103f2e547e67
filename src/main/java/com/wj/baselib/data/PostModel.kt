package com.wj.baselib.data

/**
 * ClassName:PostModel
 * */
data class PostModel(
    val created_at_utc: Int,
    var image: String?,
    val media_id: String,
    val activity_end_time_timestamp: Int
)
