package com.wj.baselib.data

/**
 * Home页头图数据实体类 Model
 */
data class BannerModel(
    val link: String,
    //1静态页面-4图集
    val link_type: Int,
    //图片访问地址
    val src: String,
    val title: String,
    //1活动，0不是活动
    val is_activity: Int,
    //活动结束时间
    val activity_end_time: String,
    //活动结束时间戳
    var activity_end_time_timestamp: Long
)
