/*
 * Captures a success response wrapping an InsModel list as a Gson type token.
 */
package com.wj.like_this.views.viewmodel

import com.google.gson.reflect.TypeToken
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import java.util.ArrayList

private class InsListType : TypeToken<RspSuccessModel<ArrayList<InsModel>>>()
