/*
 * Subclassing captures RspSuccessModel<Any?> so Gson can parse the generic type.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

class AccountAdapterSuccessTypeToken: TypeToken<RspSuccessModel<Any?>>()
