/*
 * Parses a raw purchase response on an IO coroutine, branches on its code, and reports back on the
 * main thread. Code 10000 is parsed again as a typed success model and passed to success. Every
 * other code goes through failCallback, which closes the loading dialog and calls fail. Codes
 * 20000 and 21010 also show a toast. Codes 20001 and 23401 also log out the first live activity. A
 * parse exception calls fail with code -1.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 购买响应回调
 */
internal class BuyResponseHandler(
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val success: ((RspSuccessModel<OrderResultModel>) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Any input that is not a String throws here, before a coroutine starts, so fail is never
        // reached.
        val response = it as String
        /**
         * 异常返回回调
         */
        val failCallback: (RspErrorModel) -> Unit = { model ->
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                fail?.invoke(
                    model.code,
                    model.message,
                    model.errors?.let { Exception(it.toString()) }
                )
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // This first parse reads only the shared fields needed to choose a branch.
                val model: RspErrorModel = GsonUtil.getGson().fromJson(
                    response,
                    RspErrorModel::class.java
                )
                when (model.code) {

                    /**
                     * 购买成功
                     */
                    10000 -> {
                        // The TypeToken keeps the generic argument OrderResultModel, which a plain
                        // class literal would lose to erasure.
                        var type =
                            object : TypeToken<RspSuccessModel<OrderResultModel>>() {}.type
                        val successModel = GsonUtil.getGson()
                            .fromJson<Any?>(
                                response,
                                type
                            ) as RspSuccessModel<OrderResultModel>
                        GlobalScope.launch(Dispatchers.Main) {
                            success?.invoke(
                                successModel
                            )
                        }
                    }

                    /**
                     * 请求过多提示
                     */
                    20000,
                    21010 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.apply {
                                showToastIcon(
                                    2,
                                    getString(R.string.request_more)
                                )
                            }
                        }
                        // fail gets an empty message, and the toast above carries the user-facing
                        // text.
                        model.message = ""
                        failCallback(model)
                    }

                    /**
                     * 退出登录
                     */
                    20001,
                    23401 -> {
                        val manager = BaseApplication.liveActivity
                        // Logout runs only when liveActivity is non-null and non-empty, and only
                        // on its first entry. fail is still called either way.
                        if (manager != null && manager.isNotEmpty()) {
                            manager[0].exitLogout()
                        }
                        failCallback(model)
                    }
                    else -> failCallback(model)
                }
            } catch (e: Exception) {
                // Parse errors are logged and reported to fail with the exception.
                e.printStackTrace()
                // fail receives code -1, with the exception as both message source and error.
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
    }

}
