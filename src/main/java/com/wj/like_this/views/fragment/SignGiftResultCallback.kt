/*
 * Parses a raw sign-in gift response on the IO dispatcher and routes it to the optional fail or
 * success callbacks by the response code. Logout codes, rate-limit codes and unknown codes all end
 * in fail through the shared error lambda, which dismisses the loading dialog on the main thread
 * first; parse errors do the same through the catch block. The 10000 code posts success to the
 * main thread without dismissing the dialog.
 */
package com.wj.like_this.views.fragment

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.SignModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 【签到】赠送数据解析
 */
class SignGiftResultCallback(
    private val fail: ((Int, String?, Exception?) -> Unit)?,
    private val success: ((Any) -> Unit)?,
) : (Any) -> Unit {

    override fun invoke(t: Any) {
        // The input must be a String; any other type throws here, before any coroutine starts, so
        // neither callback runs.
        val response = t as String
        val error: (RspErrorModel) -> Unit = { errorModel ->
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                // fail gets an Exception only when errors is present, otherwise null.
                fail?.invoke(
                    errorModel.code,
                    errorModel.message,
                    if (errorModel.errors != null) Exception(errorModel.errors.toString()) else null
                )
            }
        }
        // Any parse or cast error below dismisses the loading dialog and calls fail on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Every response is first read as RspErrorModel only to get its code; a success
                // response is read a second time below with its full type.
                val errorModel = GsonUtil.getGson().fromJson(response, RspErrorModel::class.java)
                val code = errorModel.code
                when (code) {

                    /**
                     * 退出登录后回调失败
                     */
                    23401, 20001 -> {
                        BaseApplication.liveActivity
                            ?.let {
                                // Logout runs on the first live activity only when the list is
                                // non-empty, and fail is invoked in either case.
                                if (it.size != 0) {
                                    val currAct = it.first()
                                    currAct.exitLogout()
                                }
                            }
                        error.invoke(errorModel)
                    }
                    /**
                     * 提示请求次数多，并清空错误信息后回调失败
                     */
                    21010, 20000 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.let {
                                it.showToastIcon(2, it.getString(R.string.request_more))
                            }
                        }
                        // The message is blanked, so fail receives an empty string rather than the
                        // server text.
                        errorModel.message = ""
                        error.invoke(errorModel)
                    }
                    /**
                     * 执行成功.
                     */
                    10000 -> {
                        // TypeToken keeps the SignModel type argument so Gson builds the data as
                        // SignModel, and the result is then cast without a check.
                        val type = object : TypeToken<RspSuccessModel<SignModel>>() {}.type
                        @Suppress("UNCHECKED_CAST")
                        val successModel =
                            GsonUtil.getGson().fromJson<Any>(
                                response,
                                type
                            ) as RspSuccessModel<SignModel>
                        GlobalScope.launch(Dispatchers.Main) {
                            success?.invoke(successModel)
                        }
                    }
                    else -> error.invoke(errorModel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    // Any exception from parsing or the cast is reported with code -1 and its own
                    // message.
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
