package com.wj.baselib.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class InsModel(
    /**
     * 账号
     */
    var account: String,
    /**
     * 账号认证状态  0未认证  1 认证成功  2 认证失败
     */
    var account_state: Int,
    /**
     * 账号类型
     */
    var account_type: String?,
    /**
     * 关注任务量
     */
    val do_flows: Int,
    /**
     * 点赞量
     */
    val do_likes: Int,
    val get_likes: Int,
    /**
     * 被关注量
     */
    val get_flows: Int,
    /**
     * 粉丝数
     */
    val followers: Int,
    val following: Int,
    /**
     * 帖子数
     */
    val posts: Int,
    /**
     * 账号ID
     */
    @PrimaryKey
    val id: Int,
    /**
     * 是否默认账号  0非默认账号  1 默认账号
     */
    var is_default: Int,
    /**
     * 账号强度
     */
    var strength: Int,
    /**
     * 账号头像
     */
    var account_head_img: String?,
    /**
     * 朋友功能是否授权  1 授权  0未授权
     */
    val ltd_state: Int
) {
    /**
     * 账号实名时赠送的INE币
     */
    @Ignore
    var first_bind_reward_coin: Int = 0
        private set

    /**
     * 是否首次实名  true  是   false  否
     */
    @Ignore
    var is_first_bind: Boolean = false
        /**
         * Also not stored, so it reads false after loading from the database. Only this class can
         * set it.
         */
        private set

    /**
     * Pk标记常量
     */
    var pk: String? = null

    /*
    倒计时时间戳，本地计算
     */
    var strength_up_timestamp_countdown: Long = 0
}
