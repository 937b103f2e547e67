/*
 * Holds update details; only download_link is mutable and may be null, and changing it changes
 * equality.
 */
package com.wj.baselib.data

data class UpdateAppModel(
    val desc: String,
    val name: String,
    val version: Int,
    var download_link: String?
)
