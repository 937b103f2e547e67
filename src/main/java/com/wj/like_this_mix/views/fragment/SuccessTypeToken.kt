package com.wj.like_this_mix.views.fragment

import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic type so Gson can parse RspSuccessModel<OrderResultModel>.
 */
class SuccessTypeToken : TypeToken<RspSuccessModel<OrderResultModel>>() {}
