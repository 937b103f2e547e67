/*
 * Carries the full generic response type so Gson can deserialize the InsModel list.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

class UserCenterViewModelSetDefaultTypeToken: TypeToken<RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>>()
