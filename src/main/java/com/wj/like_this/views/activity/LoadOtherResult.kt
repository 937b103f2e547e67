/*
 * Routes a raw JSON response by its code field. For 10000 it re-parses the response as
 * RspSuccessModel<UserModel> and hands it to success on the main thread. For 20001 and 23401 it
 * logs out through the first live activity and then calls fail. For 21010 and 20000 it shows the
 * request_more toast, blanks the message and calls fail. Any other code goes straight to fail.
 * Only success and the toast are posted to the main thread; fail runs on the calling thread.
 */
package com.wj.like_this.views.activity

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 说明：前台请求过快：21010
 *       登录过期：20001
 */
suspend fun loadOtherResult(
        result: String, fail: ((RspErrorModel) -> Unit)?,
        success: ((Any?) -> Unit)?
) {
    try {
        // Every response is first parsed as RspErrorModel to read its code. Parse errors are
        // printed and then reported through fail.
        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
        when (errorModel.code) {
            10000 -> {
                val rspSuccessModel = GsonUtil.getGson().fromJson<Any>(result, object : TypeToken<RspSuccessModel<UserModel>>() {}.type) as RspSuccessModel<UserModel>
                GlobalScope.launch(Dispatchers.Main) {
                    success?.invoke(rspSuccessModel)
                }
            }
            23401, 20001 -> {
                // Logout runs only when the live activity list is non-empty; fail is called either
                // way.
                if (BaseApplication.liveActivity?.isNotEmpty() == true) {
                    BaseApplication.liveActivity[0].exitLogout()
                }
                fail?.invoke(errorModel)
            }
            21010, 20000 -> {   //操作过快
                GlobalScope.launch(Dispatchers.Main) {
                    BaseApplication.mApplication?.apply {
                        showToastIcon(2, getString(R.string.request_more))
                    }
                }
                // The toast has already been queued, so fail receives the code with its message
                // cleared.
                errorModel.message = ""
                fail?.invoke(errorModel)
            }
            else -> fail?.invoke(errorModel)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Parsing "{}" yields a model with default field values, so fail is still called once for
        // an unparseable response.
        fail?.invoke(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
    }
}
