/*
 * Parses a raw response body and routes it by its code field. Code 10000 reparses the body as an
 * InsModel list and delivers it to success on the main thread; 21010 and 20000 show a toast and
 * then fail with a blanked message; 23401 and 20001 log out before failing; any other code, or any
 * parse exception, goes to fail.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.exitLogout
import kotlin.coroutines.Continuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class UserCenterViewModelSetDefaultParseResult constructor(private val result: String,
                                                           private val fail: ((RspErrorModel) -> Unit)?,
                                                           private val success: ((Any?) -> Unit)?) {
    suspend fun run() {
        try {
            val model = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
            when (model.code) {
                //成功
                10000 -> {
                    // The body is read twice: first as RspErrorModel only to get the code, then
                    // with the type token so the generic list type survives.
                    val list = GsonUtil.getGson().fromJson<Any>(result, UserCenterViewModelSetDefaultTypeToken().type) as RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>?>
                    val deliver: suspend CoroutineScope.() -> Unit = { UserCenterViewModelSetDefaultDeliver(list, success).run() }
                    //挂起 lambda 在运行时实现 Function2
                    GlobalScope.launch(Dispatchers.Main, block = deliver)
                }
                //弹出提示，清空消息后回调失败
                21010, 20000 -> {
                    val requestMore: suspend CoroutineScope.() -> Unit = { UserCenterViewModelSetDefaultRequestMore().run() }
                    GlobalScope.launch(Dispatchers.Main, block = requestMore)
                    // The message is cleared before fail runs, so the caller receives the code
                    // with an empty message.
                    model.message = ""
                    fail?.invoke(model)
                }
                //退出登录后回调失败
                23401, 20001 -> {
                    BaseApplication.liveActivity?.let {
                        // Only the first entry of liveActivity performs the logout; a null or
                        // empty list skips it.
                        if (it.isNotEmpty()) it[0].exitLogout()
                    }
                    fail?.invoke(model)
                }
                else -> {
                    fail?.invoke(model)
                }
            }
        } catch (e: Exception) {
            // An exception is printed, and a body that fails to parse reaches fail with an empty
            // model.
            e.printStackTrace()
            fail?.invoke(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
        }
    }
}
