/*
 * Handles a raw JSON response string by parsing it on the IO dispatcher as an error model and
 * branching on its numeric code. Code 10000 is parsed again into a success model for the success
 * callback. A few other codes first show a toast or log the user out, and every non-success path
 * goes to fail through one shared closure. Callbacks and UI work are posted to the main
 * dispatcher, so callers can touch views from them.
 */
package com.wj.like_this.views.fragment.home

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As a (String) -> Unit, an instance can be passed straight to code that expects a response
 * callback; a null fail or success simply drops that outcome.
 */
class AccountResultHandler(
    private val fail: ((code: Int, msg: String?, error: Throwable?) -> Unit)?,
    private val success: ((successModel: Any) -> Unit)?
) : (String) -> Unit {
    override fun invoke(result: String) {
        // Failures are reported on the main thread after the loading dialog is closed
        val onError: (RspErrorModel) -> Unit = { errorModel ->
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                fail?.invoke(
                    errorModel.code,
                    errorModel.message,
                    if (errorModel.errors == null) null else Exception(errorModel.errors.toString())
                )
            }
        }
        // Parsing runs off the main thread; if parsing throws, the trace is printed and fail
        // receives the exception.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                when (errorModel.code) {
                    // Successful response: parsed again as a success model
                    10000 -> {
                        val type = object : TypeToken<RspSuccessModel<Any>>() {}.type
                        val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<Any>
                        GlobalScope.launch(Dispatchers.Main) {
                            success?.invoke(model)
                        }
                    }
                    21010, 20000 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.run {
                                showToastIcon(2, getString(R.string.request_more))
                            }
                        }
                        // Blanks the server message, so fail receives an empty string while the
                        // user sees only the toast.
                        errorModel.message = ""
                        onError(errorModel)
                    }
                    // Logs the user out from the first live activity
                    23401, 20001 -> {
                        if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                            BaseApplication.liveActivity[0].exitLogout()
                        }
                        // Fail is still reported after the logout call.
                        onError(errorModel)
                    }
                    else -> {
                        onError(errorModel)
                    }
                }
            } catch (e: Exception) {
                // Any exception from parsing, the cast or the branches ends up here and reaches
                // fail with code -1 and the exception itself.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
