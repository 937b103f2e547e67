package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskCallBackModel
import kc.a_2

/**
 * Its type is passed to Gson in parseResult to read RspSuccessModel<TaskCallBackModel>.
 */
internal class DoResultTypeToken : a_2<RspSuccessModel<TaskCallBackModel>>() {

}
