/*
 * Holds one picture's URL together with its height and width.
 */
package com.wj.baselib.data

data class HdProfilePicUrlInfo(
    val height: Int,
    val url: String,
    val width: Int
)
