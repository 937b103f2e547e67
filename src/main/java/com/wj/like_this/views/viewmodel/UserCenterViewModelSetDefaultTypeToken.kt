package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import kc.a_2

/**
 * Supplies .type so a success body parses into RspSuccessModel of an InsModel list.
 */
class UserCenterViewModelSetDefaultTypeToken: a_2<RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>>()
