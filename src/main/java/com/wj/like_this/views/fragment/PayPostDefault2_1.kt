/*
 * Returns a callback that takes a raw JSON response string, parses it on the IO dispatcher and
 * routes it by its code field. The string is first read as an error model. Code 10000 reparses it
 * as a success model for the success callback. Every other code goes to a shared onError path that
 * cancels loading and calls fail. Callbacks and UI calls are posted back to Dispatchers.Main from
 * the IO coroutine.
 */
package com.wj.like_this.views.fragment

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun advancesPay2_1(
    fail: ((Int, String?, Throwable?) -> Unit)?,
    success: ((RspSuccessModel<OrderResultModel>) -> Unit)?,
): (it: Any) -> Unit = { data: Any ->
    val result = data as String
    val onError: ((RspErrorModel) -> Unit)? = {
        // 需要在主线程中执行
        GlobalScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            // When errors is present, it is wrapped as an Exception whose message is its toString;
            // otherwise fail gets a null Throwable.
            fail?.invoke(
                it.code,
                it.message,
                it.errors?.let { errors -> Exception(errors.toString()) },
            )
        }
    }
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val errorModel =
                GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
            when (errorModel.code) {
                10000 -> {
                    val type: Type =
                        object :
                            TypeToken<RspSuccessModel<OrderResultModel>>() {}.type
                    // The unchecked cast is needed because fromJson is called with a runtime Type
                    // and typed as Any.
                    val rspModel: RspSuccessModel<OrderResultModel> =
                        GsonUtil.getGson().fromJson<Any>(
                            result,
                            type
                        ) as RspSuccessModel<OrderResultModel>
                    // 需要在主线程中执行
                    GlobalScope.launch(Dispatchers.Main) {
                        success?.invoke(rspModel)
                    }
                }
                21010, 20000 -> {
                    // 需要在主线程中执行
                    GlobalScope.launch(Dispatchers.Main) {
                        BaseApplication.mApplication?.let {
                            it.showToastIcon(
                                2,
                                it.getString(R.string.request_more),
                            )
                        }
                    }
                    // For these two codes, fail receives an empty message rather than the server's
                    // text.
                    errorModel.message = ""
                    onError?.invoke(errorModel)
                }
                23401, 20001 -> {
                    // The first live activity, if there is one, is logged out before the error is
                    // still passed to onError.
                    BaseApplication.liveActivity?.let {
                        if (it.isNotEmpty()) {
                            it[0].exitLogout()
                        }
                    }
                    onError?.invoke(errorModel)
                }
                else -> onError?.invoke(errorModel)
            }
        } catch (e: Exception) {  // 捕获接口返回的数据异常
            // On a parse error the trace is logged, loading is cancelled and fail runs on Main.
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                fail?.invoke(-1, e.message, e)
            }
        }
    }
}
