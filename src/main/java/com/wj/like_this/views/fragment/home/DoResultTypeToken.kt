/*
 * Captures the generic type RspSuccessModel<TaskCallBackModel> so Gson can deserialize it despite
 * type erasure.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskCallBackModel
import com.google.gson.reflect.TypeToken

internal class DoResultTypeToken : TypeToken<RspSuccessModel<TaskCallBackModel>>() {

}
