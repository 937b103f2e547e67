package com.wj.baselib.data

import marker.Key
import marker.Model

/**
 * Keep the no-argument constructor below. It sets all three fields to empty strings.
 */
@Model
data class ConfigModel(
        var ch_name: String,
        var v: String,
        @field:Key
        var key_name: String,

    ){
    constructor() : this("", "","")
 }
