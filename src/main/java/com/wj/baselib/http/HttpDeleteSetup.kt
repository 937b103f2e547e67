/*
 * Configures an HttpRequests instance for a DELETE-style call and turns its raw string response
 * into typed callbacks. invoke copies the url, tag, request type and params onto the request, then
 * installs a success handler that parses the body on Dispatchers.IO. The body is read first as
 * RspErrorModel to get its code, and only code 10000 is parsed again as T and sent to success on
 * the main thread. Every other code, and any parse exception, dismisses the loading dialog and
 * reaches fail on the main thread.
 */
package com.wj.baselib.http

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 *
 * DELETE -> 删除资源（特别是针对资源，links，IDs）
 *
 */
class HttpDeleteSetup<T>(
    private val api: String,//接口名url
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((code: Int, msg: String?, error: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((T?) -> Unit)?,
    private val type: Type,// T's full type: T itself is erased in this class
) : (com.wj.ktutils.HttpRequests) -> Unit {

    override fun invoke(http: com.wj.ktutils.HttpRequests) {

        http.url = api
        // A null or empty tag leaves whatever tag the request already has.
        if (tag != null && tag != "") http.tag = tag
        http.requestType = requestType
        ohHttpParams?.let { http.ohhttpparams = it }
        http.success = {
            val result = it as String

            val getFailure: (RspErrorModel) -> Unit = {
                GlobalScope.launch(Dispatchers.Main) {
                    // The loading dialog is dismissed before fail is reported, so every
                    // non-success code closes it; errors becomes an Exception only when it is
                    // non-null.
                    DialogUtils.cancelLoading()
                    fail?.invoke(
                        it.code,
                        it.message,
                        if (it.errors != null) Exception(it.errors.toString()) else null
                    )
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // This first parse only reads the code and message; on success the same string
                    // is parsed a second time as T.
                    val rsp = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    when (rsp.code) {
                        // 成功，解析为目标类型
                        10000 -> {
                            val t = GsonUtil.getGson().fromJson<T>(result, type) //gson 转换
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(t)
                            }
                        }
                        // 退出登录
                        23401, 20001 -> {
                            // Logs out through the first live activity, if there is one, and the
                            // failure is still reported afterwards.
                            BaseApplication.liveActivity?.let { activitys ->
                                if (activitys.isNotEmpty()) activitys[0].exitLogout()
                            }
                            getFailure(rsp)
                        }
                        // 弹出 request_more 提示并清空 message
                        21010, 20000 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.let {
                                    val string = it.getString(R.string.request_more)
                                    it.showToastIcon(2, string)
                                }
                            }
                            // The message is blanked, so fail receives an empty message while the
                            // toast shows the request_more text instead.
                            rsp.message = ""
                            getFailure(rsp)
                        }
                        else -> {
                            getFailure(rsp)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // On a parse error the loading dialog is dismissed and fail is called.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        fail?.invoke(-1, e.message, e)
                    }
                }
            }
        }
        // Transport failures go to DeleteDefaultFail when no fail callback is given.
        http.fail = fail ?: DeleteDefaultFail
        // Without a finish callback the request keeps its existing finish handler.
        finish?.let { http.finish = it }
    }
}
