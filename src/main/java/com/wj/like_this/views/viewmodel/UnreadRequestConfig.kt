/*
 * Fills in an HttpRequests for a call whose reply is parsed as a UserModel response. The success
 * hook parses the raw body on the IO dispatcher, first as RspErrorModel to read its code. Code
 * 10000 reparses the body and delivers the typed response; two code pairs show a toast or log out
 * before failing; every other code fails with the parsed code and message. Callbacks started from
 * the success hook run on the main thread. Transport failures go to failCallback or, if there is
 * none, to UnreadFailToast.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UnreadRequestConfig(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val failCallback: ((Int, String?, Throwable?) -> Unit)?,
    private val finishCallback: (() -> Unit)?,
    private val successCallback: ((RspSuccessModel<UserModel>) -> Unit)?
) : (HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
        http.url = api
        // The tag is set only when it is non-empty; otherwise the request keeps its own value.
        if (!tag.isNullOrEmpty()) {
            http.tag = tag
        }
        http.requestType = requestType
        ohHttpParams?.let {
            http.ohhttpparams = ohHttpParams
        }
        // Expects the body as a String; any other type throws here, outside the parsing try block.
        http.success = { res ->
            val json = res as String
            val failHandler: ((RspErrorModel) -> Unit)? = { error ->
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    failCallback?.invoke(
                        error.code,
                        error.message,
                        error.errors?.let { Exception(it.toString()) })
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                // A body that fails to parse is printed and reported to failCallback.
                try {
                    // Parsed first as the error model, only to read its code and message.
                    val base = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                    when (base.code) {
                        10000 -> {
                            // The anonymous TypeToken keeps the generic arguments that a plain
                            // class literal would lose.
                            val type = object : TypeToken<RspSuccessModel<UserModel>>() {}.type
                            val userRsp: RspSuccessModel<UserModel> = GsonUtil.getGson().fromJson(json, type)
                                ?: throw NullPointerException("null cannot be cast to non-null type com.wj.baselib.data.RspSuccessModel<com.wj.baselib.data.UserModel>")
                            GlobalScope.launch(Dispatchers.Main) {
                                successCallback?.invoke(userRsp)
                            }
                        }

                        21010, 20000 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.let {
                                    it.showToastIcon(2, it.getString(R.string.request_more))
                                }
                            }
                            // For these codes, failCallback receives an empty message and the
                            // toast carries the text.
                            base.message = ""
                            failHandler?.invoke(base)
                        }

                        23401, 20001 -> {
                            // Logs out through the first live activity, if there is one, before
                            // reporting the failure.
                            val ls = BaseApplication.liveActivity
                            if (ls != null && ls.isNotEmpty()) {
                                ls[0].exitLogout()
                            }
                            failHandler?.invoke(base)
                        }

                        else -> {
                            failHandler?.invoke(base)
                        }
                    }
                } catch (e: Exception) {
                    // Reported with code -1 and the exception itself.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        failCallback?.invoke(-1, e.message, e)
                    }
                }
            }
        }
        // Transport-level failures skip parsing and go straight to the given callback or to the
        // default toast.
        http.fail = failCallback ?: UnreadFailToast
        finishCallback?.let {
            http.finish = finishCallback
        }
    }
}
