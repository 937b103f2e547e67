/*
 * Gson type token for a success response whose data is a nullable list of strings.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SuccessListType : TypeToken<RspSuccessModel<ArrayList<String>?>>()
