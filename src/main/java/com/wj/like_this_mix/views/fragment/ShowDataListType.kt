/*
 * Gson type token keeping the generic RspSuccessModel<ShowDataModel> type for parseResult's
 * success branch.
 */
package com.wj.like_this_mix.views.fragment

import com.google.gson.reflect.TypeToken
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.ShowDataModel

internal class ShowDataListType : TypeToken<RspSuccessModel<ShowDataModel>>()
