/*
 * Parses a JSON response string on the IO dispatcher, branches on its code field, and posts the
 * result to the main thread as success with the typed body or as fail with code, message and
 * cause. Some codes also log out the first live activity or show a toast before failing.
 */
package com.wj.baselib.http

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

/** [type] is T's full type: T itself is erased in this class. */
class HttpMethodHandler<T>(private val fail: ((Int, String?, Throwable?) -> Unit)?, private val success: ((T?) -> Unit)?, private val type: Type) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // A non-String argument throws here on the caller's thread, before any coroutine starts,
        // so no callback runs.
        val result = it as String
        // Shadows the fail field, so each fail?.invoke(rsp) below goes through this wrapper, which
        // dismisses loading and wraps errors as an Exception message.
        val fail: (RspErrorModel) -> Unit = { rsp ->
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                this@HttpMethodHandler.fail?.invoke(rsp.code, rsp.message, if (rsp.errors == null) null else Exception(rsp.errors.toString()))
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val rsp = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                when (rsp.code) {
                    10000 -> {
                        // The body is parsed a second time, now with the full type; only code
                        // 10000 reaches success.
                        val data = GsonUtil.getGson().fromJson<T?>(result, type) as T?
                        GlobalScope.launch(Dispatchers.Main) {
                            success?.invoke(data)
                        }
                    }
                    23401 -> {
                        //token过期（失效）
                        BaseApplication.liveActivity.apply {
                            // With no live activity the logout is skipped, but the failure is
                            // still reported.
                            if (this.isNullOrEmpty()) {
                            } else {
                                BaseApplication.liveActivity[0].exitLogout()
                            }
                        }
                        fail?.invoke(rsp)
                    }
                    20001 -> {
                        BaseApplication.liveActivity.apply {
                            if (this.isNullOrEmpty()) {
                            } else {
                                BaseApplication.liveActivity[0].exitLogout()
                            }
                        }
                        fail?.invoke(rsp)
                    }
                    21010, 20000 -> {
                        //接口访问被限流
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.apply {
                                showToastIcon(2, getString(R.string.request_more))
                            }
                        }
                        // The message is cleared after the toast, so the caller gets an empty
                        // message rather than the server's.
                        rsp.message = ""
                        fail?.invoke(rsp)
                    }
                    else -> fail?.invoke(rsp)
                }

            } catch (e: Exception) {
                // Parse errors are printed, loading is dismissed and the caller's fail is invoked.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    // -1 marks a local parsing failure rather than a server code.
                    this@HttpMethodHandler.fail?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
