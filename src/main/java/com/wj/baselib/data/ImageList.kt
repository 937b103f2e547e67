/*
 * Pairs two string lists, likes and follows, in one value.
 */
package com.wj.baselib.data

import java.util.ArrayList

data class ImageList(
    val likes: ArrayList<String>,
    val follows: ArrayList<String>
)
