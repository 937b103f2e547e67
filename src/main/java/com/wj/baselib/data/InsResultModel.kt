/*
 * Pairs a status string with a User, holding both as read-only properties.
 */
package com.wj.baselib.data

data class InsResultModel(
    val status: String,
    val user: User
)
