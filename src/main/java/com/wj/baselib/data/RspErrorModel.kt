package com.wj.baselib.data

/**
 * ClassName:RspErrorModel
 * */
data class RspErrorModel(var message: String, val code: Int, val errors: Any?)
