/*
 * Parses a raw JSON response on the IO dispatcher and routes it by its code field. Code 10000 is
 * parsed again as a success model holding a list of strings and handed to success on the main
 * dispatcher. Every other code goes to an ErrorResultHandler built around fail, and some codes
 * take extra steps first. Any exception inside the coroutine is caught, and fail then receives -1
 * on the main dispatcher.
 */
package com.wj.like_this.views.activity

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 解析发送验证邮件的响应：在 IO 线程解析，成功回调切回主线程，按错误码分别处理。
 */
class VerifyEmailSendCallback(
    private val fail: (Int, String?, Throwable?) -> Unit,
    private val success: ((Any) -> Unit)
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // The result must be a String. The cast runs before the coroutine starts and outside its
        // try, so any other type throws on the caller's thread.
        val str = result as String
        val failWork: ((RspErrorModel) -> Unit)? = ErrorResultHandler(fail)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val rspErrorModel =
                    GsonUtil.getGson().fromJson(str, RspErrorModel::class.java)
                when (rspErrorModel.code) {
                    10000 -> {
                        // A TypeToken subclass keeps the nested type arguments that a plain class
                        // literal would lose.
                        val type = object : TypeToken<RspSuccessModel<ArrayList<String>>>() {}.type
                        val rspSuccess =
                            GsonUtil.getGson().fromJson<Any>(str, type) as RspSuccessModel<ArrayList<String>>
                        GlobalScope.launch(Dispatchers.Main) {
                            success(rspSuccess)
                        }
                    }
                    21010, 20000 -> {
                        GlobalScope.launch(Dispatchers.Main) { RequestMoreToast().run() }
                        // The message is blanked after the toast is queued and before the model
                        // reaches the error handler.
                        rspErrorModel.message = ""
                        failWork?.invoke(rspErrorModel)
                    }
                    // 这两个错误码会让当前账号退出登录
                    23401, 20001 -> {
                        // Logs out through the first tracked activity, but only if the list is
                        // non-empty; the error handler runs in either case.
                        if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                            BaseApplication.liveActivity[0].exitLogout()
                        }
                        failWork?.invoke(rspErrorModel)
                    }
                    else -> {
                        failWork?.invoke(rspErrorModel)
                    }
                }
            } catch (ex: Exception) {
                // Parse failures are printed, loading is cancelled and fail is called on Main.
                ex.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    fail(-1, ex.message, ex)
                }
            }
        }
    }
}
