package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspSuccessModel
import kc.a_2

/**
 * Its type supplies the generic RspSuccessModel<Any?> for parsing a code 10000 reply.
 */
class AccountAdapterSuccessTypeToken: a_2<RspSuccessModel<Any?>>()
