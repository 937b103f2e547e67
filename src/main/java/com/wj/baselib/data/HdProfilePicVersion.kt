/*
 * Holds the same three fields as HdProfilePicUrlInfo: a URL, height and width.
 */
package com.wj.baselib.data

data class HdProfilePicVersion(
    val height: Int,
    val url: String,
    val width: Int
)
