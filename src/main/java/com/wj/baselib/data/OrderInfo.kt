package com.wj.baselib.data

/**
 * status and type accept any int, and nothing here keeps progress within quantity.
 */
data class OrderInfo(
    /**
     * 账号
     */
    val account: String,
    /**
     * 投单数量
     */
    val quantity: Int,
    /**
     * 任务状态  0  领取成功，初始任务状态  1 任务结束  -1任务回收和失败
     */
    val status: Int,
    /**
     * 任务类型  1 关注 2 点赞
     */
    val type: Int,
    /**
     * 订单完成进度
     */
    val progress: Int,
    /**
     * 任务ID
     */
    val task_id: Int,
    /**
     * 头像
     */
    var account_head_img: String?,
    /**
     * ins帖子图片
     */
    var media_image: String?
)
