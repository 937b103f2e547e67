package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import kc.a_2

/**
 * Empty subclass fixing the type argument to RspSuccessModel<Any>.
 */
internal class SuccessModelType : a_2<RspSuccessModel<Any>>()
