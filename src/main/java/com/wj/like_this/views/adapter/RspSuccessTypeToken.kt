/*
 * Gson type token that keeps the generic type RspSuccessModel<Any> available at runtime.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

class RspSuccessTypeToken : TypeToken<RspSuccessModel<Any>>()
