/*
 * Sets up an HttpRequests object for a call whose JSON reply is routed by its code field. invoke
 * copies url, tag, request type and params onto the request, then installs success, fail and
 * finish handlers. The success handler parses the body on an IO coroutine, first as RspErrorModel
 * to read the code. For 10000 it parses the body again as a list of InsModel and passes it to
 * success on Main; every other code goes to fail. Without a fail callback, transport failures get
 * a default that cancels loading and shows a network toast.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PostRequestInit internal constructor(
    private val api: String,
    private val tag: String?,
    private val httpRequests: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((RspSuccessModel<ArrayList<InsModel>?>) -> Unit)?
) : (HttpRequests) -> Unit {
    public override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag keeps http's current tag; likewise null params keep its current
        // params.
        if (null != tag && tag != "") {
            http.tag = tag
        }

        http.requestType = httpRequests
        if (null != ohHttpParams) {
            http.ohhttpparams = ohHttpParams
        }

        http.success = {
            val s = it as String
            // 把错误信息转交给fail回调
            val bool: ((RspErrorModel) -> Unit)? = { errorModel ->
                fail?.invoke(errorModel.code, errorModel.message, null)
            }

            GlobalScope.launch(Dispatchers.IO) {
                // Any parse or callback exception is printed and then handed to fail.
                try {
                    val errorMsg = GsonUtil.getGson().fromJson(
                        s,
                        RspErrorModel::class.java
                    )
                    // Only code picks the branch. Fail calls from here run on the IO coroutine,
                    // not Main.
                    when (errorMsg.code) {
                        // For 23401 and 20001 the first live activity, if there is one, is logged
                        // out before the error reaches fail.
                        23401 -> {
                            if (BaseApplication.liveActivity != null && !BaseApplication.liveActivity.isEmpty()) {
                                val tentativeTrial = BaseApplication.liveActivity[0]

                                tentativeTrial.exitLogout()
                            }

                            bool?.invoke(errorMsg)
                        }

                        20001 -> {
                            if (BaseApplication.liveActivity != null && !BaseApplication.liveActivity.isEmpty()) {
                                val tentativeTrial = BaseApplication.liveActivity[0]

                                tentativeTrial.exitLogout()
                            }

                            bool?.invoke(errorMsg)
                        }

                        // The toast is posted to Main, and the message is blanked so fail gets the
                        // code with an empty message.
                        21010, 20000 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                showRequestMoreToast()
                            }

                            errorMsg.message = ""
                            bool?.invoke(errorMsg)
                        }

                        10000 -> {
                            val type =
                                object : TypeToken<RspSuccessModel<ArrayList<InsModel>?>>() {}.type

                            val rspModel = GsonUtil.getGson().fromJson<Any>(
                                s, type
                            ) as RspSuccessModel<ArrayList<InsModel>?>
                            // Only this path hands its result to Main.
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(rspModel)
                            }
                        }

                        else -> {
                            //否则为失败状态信息
                            bool?.invoke(errorMsg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When fail is null, parse errors are only printed, because the default toast
                    // handler below is set on http.fail and is not used here.
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
        // A given fail is used as-is for transport failures; finish, if null, leaves http.finish
        // unchanged.
        http.fail = fail ?: { _, _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                BaseApplication.mApplication?.run {
                    DialogUtils.cancelLoading()
                    showToastIcon(2, getString(R.string.network_low)
                    )
                }
            }
        }
        finish?.let {
            http.finish = finish
        }
    }
}
