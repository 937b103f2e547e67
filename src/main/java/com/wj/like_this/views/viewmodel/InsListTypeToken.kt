/*
 * Captures the full generic response type so Gson keeps the InsModel element type.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

internal class InsListTypeToken : TypeToken<RspSuccessModel<ArrayList<InsModel>>>()
