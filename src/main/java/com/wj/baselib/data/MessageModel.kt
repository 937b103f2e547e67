package com.wj.baselib.data

/**
 * created_at stays a raw string, and type values other than 0, 1 and 2 are not rejected here.
 */
data class MessageModel(
    /**
     * 创建时间
     */
    val created_at: String,
    /**
     * id
     */
    val id: Int,
    /**
     * message
     */
    val message: String,
    /**
     * 消息类型 0 平台消息 1任务消息 2 充值消息
     */
    val type: Int
)
