/*
 * Key strings for WjSP storage. Statics reads and writes IS_MAJIA, USERNAME, TOKEN, REFRESH_TOKEN
 * and TIME through these keys. Renaming a value stops earlier saved data from being found.
 */
package com.wj.baselib.statics

object XmlConfigs {
    /**
     * ****************全局配置****************
     */
    // 是否第一次使用
    const val IS_FIRST = "is_first"
    // 用户是否是马甲模式
    const val IS_MAJIA = "isMajia"

    //API的域名/IP路径
    const val API_LINE = "api_line"

    /**
     * ****************用户配置****************
     */
    // 用户名
    const val USERNAME = "user_name"
    // 用户TOKEN
    const val TOKEN = "token"
    //token过期时间
    const val TIME = "time"
    const val REFRESH_TOKEN = "refresh_token"

    // 用户版本类型
    const val USERMODE = "usermode"

    const val AD_COUNT = "ad_count"

    /**
     * The key contains a space and is used exactly as written.
     */
    const val POST_ID = "post id"

    const val SAVE_POS = "save_pos"
}
