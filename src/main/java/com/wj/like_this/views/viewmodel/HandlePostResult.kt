/*
 * Parses a response string twice: first as RspErrorModel to read the code, and then, only for code
 * 10000, as the typed success model. Success is always delivered on Dispatchers.Main. Fail runs on
 * the calling thread, which is IO when called from PostResultCallback. The local parsed flag
 * decides whether an exception in the catch block is reported to fail.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.exitLogout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 处理帖子列表接口响应：从 result 解析 RspErrorModel 与 RspSuccessModel。
 * 错误码 10000 成功；21010/20000 清空提示后失败；20001/23401 登出后失败；其他失败。
 */
internal fun handlePostResult(
    result: String,
    fail: ((RspErrorModel) -> Unit)?,
    success: ((RspSuccessModel<PageModel<PostModel>>) -> Unit)?,
) {
    var parsed = false
    try {
        val rspErrorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
        // For every non-10000 code, parsing is already done here. For 10000 the flag stays false
        // until the typed parse succeeds, so a failed second parse still reaches fail.
        parsed = rspErrorModel.code != 10000
        when (rspErrorModel.code) {
            10000 -> {
                // TypeToken keeps the nested generic arguments at runtime, so Gson can build
                // PageModel and PostModel instead of raw maps.
                val parserType = object : TypeToken<RspSuccessModel<PageModel<PostModel>>>() {}.type
                val rspSuccessModel = GsonUtil.getGson().fromJson<Any>(result, parserType) as RspSuccessModel<PageModel<PostModel>>
                parsed = true
                GlobalScope.launch(Dispatchers.Main) { success?.invoke(rspSuccessModel) }
            }
            21010,
            20000 -> {
                // The toast is queued on Main while fail runs at once on this thread, so fail may
                // run before the toast appears.
                GlobalScope.launch(Dispatchers.Main) { showRequestMoreToast() }
                rspErrorModel.message = ""
                fail?.invoke(rspErrorModel)
            }
            20001,
            23401 -> {
                val mApplication = BaseApplication.liveActivity
                // Logout runs only when a live activity exists, and it uses the first entry; fail
                // is invoked in either case.
                if (!mApplication.isNullOrEmpty()) {
                    val context = BaseApplication.liveActivity[0]
                    context.exitLogout()
                }
                fail?.invoke(rspErrorModel)
            }
            else -> fail?.invoke(rspErrorModel)
        }
    } catch (e: Exception) {
        // Parse errors are printed and passed to fail; exceptions thrown after parsing are only
        // printed.
        e.printStackTrace()
        if (!parsed) {
            // Parsing "{}" gives an error model with default fields. Its message carries the
            // exception text, or "" when there is none.
            val errorModel = GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java)
            errorModel.message = e.message ?: ""
            fail?.invoke(errorModel)
        }
    }
}
