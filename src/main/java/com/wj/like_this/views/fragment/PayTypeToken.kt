package com.wj.like_this.views.fragment

import com.google.gson.reflect.TypeToken
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel

/**
 * Subclassing Gson's TypeToken keeps the generic response type that erasure would otherwise lose.
 */
class PayTypeToken : TypeToken<RspSuccessModel<OrderResultModel>>() {
}
