/*
 * A Room entity that stores one account's token and header string, keyed by id.
 */
package com.wj.baselib.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HeadersModel(
    @PrimaryKey
    var id: Int,
    var account: String,
    var token: String,
    var headers: String
)
