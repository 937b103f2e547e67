/*
 * Immutable pair of head_img and name strings with value equality.
 */
package com.wj.baselib.data

data class DataRecordModel(val head_img: String/* 头像  */, val name: String)
