package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import kc.a_2

/**
 * Its type is passed with the body when reparsing success responses.
 */
internal class InsListTypeToken : a_2<RspSuccessModel<ArrayList<InsModel>>>()
