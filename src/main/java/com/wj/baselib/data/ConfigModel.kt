/*
 * Room entity for one config entry, keyed by key_name.
 */
package com.wj.baselib.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ConfigModel(
        var ch_name: String,
        var v: String,
        @field:PrimaryKey
        var key_name: String,

    ){
    /**
     * No-argument constructor sets all three fields to empty strings.
     */
    constructor() : this("", "","")
 }
