/*
 * Parses a raw JSON response string and routes it by its status code. On the IO dispatcher the
 * body is first read as RspErrorModel. Code 10000 is then re-read as RspSuccessModel<ChartsModel>
 * and handed to successHandler on Main. Every other code, after any code-specific logout or toast,
 * goes through the local fail lambda, which cancels loading and calls failHandler on Main.
 */
package com.wj.like_this_mix.views.fragment

import com.obbevio.util.GsonUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.ChartsModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GetLikeFragmentResultHandler(
    private val failHandler: ((code: Int, message: String?, fail: Throwable?) -> Unit)?,
    private val successHandler: ((RspSuccessModel<ChartsModel>) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(value: Any) = handleResult(value)

    private fun handleResult(value: Any) {
        // The cast runs before the coroutine starts, so a non-String value throws
        // ClassCastException to the caller instead of reaching failHandler.
        val s = value as String

        //接口错误响应
        val fail: (RspErrorModel) -> Unit = {
            GlobalScope.launch(Dispatchers.Main) {

                DialogUtils.cancelLoading()

                // When errors is present it is wrapped in an Exception carrying its toString text;
                // otherwise the Throwable passed is null.
                failHandler?.invoke(
                    it.code,
                    it.message,
                    it.errors?.let { e -> Exception(e.toString()) }
                )
            }
        }

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val model = GsonUtil.getGson().fromJson(s, RspErrorModel::class.java)
                when (model.code) {
                    10000 -> {
                        //成功响应
                        val type = object : TypeToken<RspSuccessModel<ChartsModel>>() {}.type
                        val m: RspSuccessModel<ChartsModel> =
                            GsonUtil.getGson().fromJson<Any>(s, type) as RspSuccessModel<ChartsModel>

                        GlobalScope.launch(Dispatchers.Main) {
                            successHandler?.invoke(m)
                        }
                    }

                    23401, 20001 -> {
                        // log out the current session
                        if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                            // Only the first entry of liveActivity performs the logout, and fail
                            // still runs afterwards.
                            BaseApplication.liveActivity[0].exitLogout()
                        }
                        fail(model)
                    }

                    21010, 20000 -> {
                        // Blanking the message means failHandler receives an empty string, while
                        // the user sees the request_more toast instead.
                        model.message = ""

                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.apply {
                                showToastIcon(
                                    2,
                                    getString(R.string.request_more)
                                )
                            }
                        }

                        fail(model)
                    }

                    else -> fail(model)
                }
            } catch (e: Exception) {
                // Any parse or callback error is printed, loading is cancelled and failHandler runs.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    failHandler?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
