/*
 * Turns a raw response string into either a success call with a parsed RspSuccessModel<InsModel>
 * or a fail call with code, message and an optional exception. Parsing runs on the IO dispatcher,
 * and every callback and toast is posted back to Main. Request-limit and session codes get extra
 * handling before the shared failure path.
 */
package com.wj.like_this.ins

import com.obbevio.util.GsonUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddAccountResultHandler(
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val success: ((Any?) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // A non-String input throws ClassCastException here, on the caller's thread and before any
        // coroutine starts, so fail is not called.
        val r = it as String
        // This is the shared failure path: it cancels loading and forwards the code and message,
        // wrapping errors into an Exception only when errors is non-null.
        val failBlock: (RspErrorModel) -> Unit = { r ->
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                val exp = if (r.errors == null)
                    null
                else
                    Exception(r.errors.toString())
                fail?.invoke(r.code, r.message, exp)
            }
        }

        // parse the response off the main thread, report back on the main thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The body is first read as an error model only to get its code; the same string
                // is parsed again below for success.
                val r1 = GsonUtil.getGson().fromJson(r, RspErrorModel::class.java)
                when (r1.code) {
                    10000 -> {
                        // The TypeToken keeps the InsModel type argument, which a plain class
                        // literal would lose.
                        val type = object : TypeToken<RspSuccessModel<InsModel>>() {}.type
                        val data =
                            GsonUtil.getGson().fromJson<Any>(r, type) as RspSuccessModel<InsModel>
                        GlobalScope.launch(Dispatchers.Main) {
                            success?.invoke(data)
                        }
                    }
                    // request limit: show a toast and pass the error on without its message
                    21010, 20000 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.let {
                                it.showToastIcon(2, it.getString(R.string.request_more))
                            }
                        }
                        r1.message = ""
                        failBlock(r1)
                    }
                    // session no longer valid: log out from the top activity
                    23401, 20001 -> {
                        // Only the first entry of liveActivity is logged out; if the list is null
                        // or empty, logout is skipped but fail still runs.
                        BaseApplication.liveActivity?.let {
                            if (it.isNotEmpty()) {
                                it[0].exitLogout()
                            }
                        }
                        failBlock(r1)
                    }
                    else -> failBlock(r1)
                }
            } catch (e: Exception) {
                // A malformed body is logged, loading is cancelled and fail is called on Main.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    // The code -1 is passed for any exception thrown inside the try, such as a
                    // JSON parse error or a failed cast.
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
