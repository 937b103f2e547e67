package com.wj.baselib.data

import errors.ErrorInfo

/**
 * ClassName:RspErrorModel
 * */
data class RspErrorModel(var message: String, val code: Int, val errors: ErrorInfo?)
