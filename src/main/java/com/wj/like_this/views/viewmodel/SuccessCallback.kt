/*
 * Parses the raw response body off the main thread and routes it by its code. The success code
 * yields a typed list that is passed to the success callback on the main thread. Every other code
 * goes through FailCallback, and for some codes a toast or a logout comes first.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.util.GsonUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SuccessCallback(
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val success: ((RspSuccessModel<ArrayList<InsModel>>) -> Unit)?,
) : (Any) -> Unit {
    override fun invoke(v: Any) {
        // The body must be a String; any other type throws here, before the coroutine starts,
        // outside the catch.
        val result = v as String
        val failCallback = FailCallback(fail)
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // The body is read first only as an error model to get its code, and it is parsed
                // again with the full type only on the success code.
                val rsp = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                when (rsp.code) {
                    10000 -> {
                        val data = GsonUtil.getGson().fromJson<RspSuccessModel<ArrayList<InsModel>>>(
                            result,
                            InsListTypeToken().type
                        ) ?: throw NullPointerException("null cannot be cast to non-null type com.wj.baselib.data.RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>?>")
                        GlobalScope.launch(Dispatchers.Main) {
                            success?.invoke(data)
                        }
                    }
                    20000, 21010 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.let {
                                it.showToastIcon(2, it.getString(R.string.request_more))
                            }
                        }
                        // The message is cleared, so the fail callback gets an empty message after
                        // the toast.
                        rsp.message = ""
                        failCallback(rsp)
                    }
                    20001, 23401 -> {
                        BaseApplication.liveActivity?.let {
                            if (it.isNotEmpty()) {
                                // Logs out from the first live activity when the list has one,
                                // then still reports the failure.
                                it[0].exitLogout()
                            }
                        }
                        failCallback(rsp)
                    }
                    else -> failCallback(rsp)
                }
            } catch (e: Exception) {
                // Any parse or callback error reaches the fail callback as code -1 with the
                // exception, on the main thread.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
