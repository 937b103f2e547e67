/*
 * Fills an HttpRequests builder with the URL, request type, optional tag and params, and wires its
 * callbacks. The success reply is parsed on the IO dispatcher. Its code selects one of four
 * outcomes: pass a typed SingInfoModel list to success, show a toast, log out, or report to fail
 * on the main thread. Without a fail callback, transport failures show a network-low toast
 * instead.
 */
package com.wj.like_this.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.SingInfoModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeFragmentRequestConfig(
    private val api: String,
    private val tag: String?,
    private val httpRequests: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((RspSuccessModel<ArrayList<SingInfoModel>>?) -> Unit)?
) : (HttpRequests) -> Unit {
    /**
     * Only assigns builder fields and starts no request itself.
     */
    override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag leaves whatever tag the builder already holds.
        if (!(tag.isNullOrEmpty())) {
            http.tag = tag
        }
        http.requestType = httpRequests
        // Likewise, null params keep the builder's own value.
        if (ohHttpParams != null) {
            http.ohhttpparams = ohHttpParams
        }
        // Assumes the reply is a String; any other type throws ClassCastException before the
        // coroutine starts.
        http.success = { response ->
            val result = response as String
            // Reports a server error to the caller on the main thread
            val failWrapper: (RspErrorModel) -> Unit = { error ->
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    fail?.invoke(error.code, error.message, error.errors?.let { Exception(it.toString()) })
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Every reply is first read as RspErrorModel only for its code; a parse
                    // failure is printed, closes loading and is reported to fail.
                    val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    // For example, code 10000 reparses the same text as the typed success model;
                    // every other code ends in fail.
                    when (errorModel.code) {
                        10000 -> {
                            val type = object : TypeToken<RspSuccessModel<ArrayList<SingInfoModel>>>() {}.type
                            val model = GsonUtil.getGson().fromJson<Any>(result, type)
                                    as RspSuccessModel<ArrayList<SingInfoModel>>
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(model)
                            }
                        }
                        // These codes show the request_more toast and blank the message, so fail
                        // receives an empty string rather than the server text.
                        21010, 20000 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.let { app ->
                                    app.showToastIcon(2, app.getString(R.string.request_more))
                                }
                            }
                            errorModel.message = ""
                            failWrapper(errorModel)
                        }
                        // Here the server message is passed on unchanged.
                        23401, 20001 -> {
                            // Log out through the first live activity before reporting the error
                            if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                BaseApplication.liveActivity[0].exitLogout()
                            }
                            failWrapper(errorModel)
                        }
                        else -> failWrapper(errorModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        fail?.invoke(-1, e.message, e)
                    }
                }
            }
        }
        // When fail is given it is installed directly, so transport failures reach it without the
        // cancelLoading step that server errors get.
        http.fail = fail ?: { _: Int, _: String?, _: Throwable? ->
            GlobalScope.launch(Dispatchers.Main) {
                // Without an application instance, the loading dialog is not closed and no toast
                // is shown.
                BaseApplication.mApplication?.let { app ->
                    DialogUtils.cancelLoading()
                    app.showToastIcon(2, app.getString(R.string.network_low))
                }
            }
        }
        // A null finish keeps the builder's existing finish callback.
        if (finish != null) {
            http.finish = finish
        }
    }
}
