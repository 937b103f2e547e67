package com.wj.baselib.data

/**
 * ClassName:RspSuccessModel
 * */
data class RspSuccessModel<T>(val message: String, var data: T, val status: String, val code: Int)
