/*
 * Fills in an HttpRequests with url, tag, request type and params, and installs a success handler.
 * That handler parses the response text on Dispatchers.Default and routes it by its code field.
 * The parsed body goes to the success lambda, and server errors go to fail; both are delivered on
 * Dispatchers.Main. Before each failure that the handler reports, it cancels the loading dialog.
 */
package com.wj.baselib.http

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PostRequestConfig(
    private val api: String,
    private val tag: String?,
    private val httpRequests: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((code: Int?, msg: String?, error: Exception?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((Any?) -> Unit)?
) : (HttpRequests) -> Unit {
    /**
     * url and requestType are always assigned, while tag and params override the existing values
     * only when they are present.
     */
    override fun invoke(http: HttpRequests) {
        http.url = api
        if (!tag.isNullOrEmpty()) {
            http.tag = tag
        }
        http.requestType = httpRequests
        ohHttpParams?.let {
            http.ohhttpparams = it
        }

        // This replaces http.success, so the caller's success lambda never gets the raw string,
        // only the result of the code-based routing below.
        http.success = {
            val s = it as String
            fun onFail(e: RspErrorModel) {
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    val errors = e.errors
                    fail?.invoke(
                        e.code,
                        e.message,
                        if (errors != null) Exception(errors.toString()) else null
                    )
                }
            }
            // Parse off the main thread, deliver callbacks on Main
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    // The body is read as RspErrorModel only to get code, message and errors; if
                    // this parse throws, control goes to the catch below.
                    val fromJson = GsonUtil.getGson().fromJson(s, RspErrorModel::class.java)
                    when (fromJson.code) {
                        10000 -> {
                            // For code 10000 the same text is parsed again with an Any type token,
                            // so Gson yields generic maps, lists or primitives instead of a typed
                            // model.
                            val type = object : TypeToken<Any>() {}.type
                            val list = GsonUtil.getGson().fromJson<Any>(s, type)
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(list)
                            }
                        }
                        // For these codes the request_more string is shown as a toast, and fail is
                        // also called.
                        20000, 21010 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.let {
                                    it.showToastIcon(
                                        2,
                                        it.getString(R.string.request_more)
                                    )
                                }
                            }
                            // fail then gets an empty message, and the user sees the text only
                            // through the toast.
                            fromJson.message = ""
                            onFail(fromJson)

                        }
                        20001, 23401 -> {
                            // For these codes, if liveActivity is non-empty, exitLogout is called
                            // on its first entry before fail is reported.
                            BaseApplication.liveActivity?.let {
                                if (it.isNotEmpty()) BaseApplication.liveActivity?.first()
                                    ?.exitLogout()
                            }
                            onFail(fromJson)
                        }
                        else -> {
                            // Any other code goes straight to fail with the server's code, message
                            // and errors.
                            onFail(fromJson)
                        }
                    }
                } catch (e: Exception) {
                    // On a parse error the loading dialog is cancelled and fail receives the exception.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        fail?.invoke(null, null, e)
                    }
                }
            }
        }
        // With no fail callback, NetworkErrorCallback handles failures.
        http.fail = fail ?: NetworkErrorCallback
        // Without a finish lambda, http.finish keeps whatever value it already had.
        finish?.let {
            http.finish = it
        }
    }

}
