package com.wj.baselib.data

import com.google.gson.JsonElement

/**
 * ClassName:RspErrorModel
 * */
data class RspErrorModel(var message: String, val code: Int, val errors: JsonElement?)
