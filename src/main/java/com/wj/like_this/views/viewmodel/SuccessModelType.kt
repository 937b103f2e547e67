/*
 * Subclassing TypeToken keeps RspSuccessModel<Any> type information for Gson despite erasure.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

internal class SuccessModelType : TypeToken<RspSuccessModel<Any>>()
