package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspSuccessModel
import kc.a_2

/**
 * A named subclass records RspSuccessModel<Any> as its superclass type argument.
 */
class RspSuccessTypeToken : a_2<RspSuccessModel<Any>>()
