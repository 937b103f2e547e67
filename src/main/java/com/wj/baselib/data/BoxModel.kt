/*
 * Holds coin, strength and the countdown until the next box opens.
 */
package com.wj.baselib.data

data class BoxModel(
        val coin:Int,//体力咖币
        val next_open_box_timestamp_countdown:Long,//下次开箱剩余时间
        val strength:Int//体力
)
