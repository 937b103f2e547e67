package com.wj.baselib.data

/**
 * gradient, mode and selfie_sticker are plain ints with no range check here.
 */
data class Nametag(
    /**
     * 自拍框三大要素
     * 表情
     */
    val emoji: String,
    /**
     * 颜色
     */
    val gradient: Int,
    /**
     * 发光动画，心跳，风格
     */
    val mode: Int,
    /**
     * 自拍框id
     */
    val selfie_sticker: Int
)
