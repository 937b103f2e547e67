/*
 * Configures an HttpRequests call: invoking this object copies the url, optional tag, request type
 * and params onto the request and attaches success, fail and finish handlers. A raw successful
 * body is parsed on Dispatchers.IO, and its code picks between the success callback and failure
 * handling. Callbacks reached from that parsing path are posted back to Dispatchers.Main. Failure
 * paths cancel the shared loading dialog before reporting.
 */
package com.wj.like_this.views.activity

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.ConfigModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfigHttpRequest(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((errorno: Int, url: String?, e: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((data: Any?) -> Unit)?
) : Function1<HttpRequests, Unit> {
    override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag leaves the request's own tag untouched.
        if (!tag.isNullOrEmpty()) {
            http.tag = tag
        }
        http.requestType = requestType
        ohHttpParams?.apply {
            http.ohhttpparams = this
        }

        // The body arrives as a String and is handed to an IO coroutine for parsing.
        http.success =  { it ->
            val result = it as String
            val failFun = {response: RspErrorModel ->
                GlobalScope.launch(Dispatchers.Main) {
                    // failFun cancels loading and passes the server code and message; errors, when
                    // present, are wrapped in an Exception built from their toString.
                    DialogUtils.cancelLoading()
                    fail?.invoke(response.code, response.message, response.errors?.let { Exception(it.toString()) })
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Parsed first as RspErrorModel only to read the code. Any parse or cast
                    // exception is printed, loading is cancelled and fail runs on Main.
                    val response = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    // Each branch ends the coroutine after dispatching, so a parsed response leads
                    // to either success or failFun, not both.
                    when (response.code) {
                        //成功
                        10000 -> {
                            // The body is parsed a second time with a TypeToken so the generic
                            // list of ConfigModel keeps its type; success receives the whole
                            // RspSuccessModel.
                            val type = object : TypeToken<RspSuccessModel<ArrayList<ConfigModel>?>?>() {}.type
                            val success = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<ArrayList<ConfigModel>?>
                            // Unlike the failure paths, this path does not call
                            // DialogUtils.cancelLoading.
                            GlobalScope.launch(Dispatchers.Main) {
                                this@ConfigHttpRequest.success?.invoke(success)
                            }
                            return@launch
                        }
                        //请求频繁
                        20000, 21010 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.apply {
                                    showToastIcon(2, getString(R.string.request_more))
                                }
                            }
                            // The server message is cleared, so fail gets an empty string rather
                            // than the server text.
                            response.message = ""
                            failFun(response)
                            return@launch
                        }
                        //请重新登录
                        23401, 20001 -> {
                            // With no live activity, only fail is reported and no logout happens.
                            val liveActivity = BaseApplication.liveActivity
                            if (!liveActivity.isNullOrEmpty()) {
                                liveActivity[0].exitLogout()
                            }
                            failFun(response)
                            return@launch
                        }
                        else -> {
                            failFun(response)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        fail?.invoke(-1, e.message, e)
                    }
                }
            }

        }
        // A caller-supplied fail is used unchanged for transport failures; otherwise the default
        // cancels loading and shows the network-low toast on Main.
        http.fail = fail ?: { _, _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                BaseApplication.mApplication?.apply {
                    DialogUtils.cancelLoading()
                    showToastIcon(2, getString(R.string.network_low))
                }
            }
        }
        // finish is assigned only when supplied, leaving any handler already on http in place
        // otherwise.
        finish?.apply {
            http.finish = this
        }
    }

}
