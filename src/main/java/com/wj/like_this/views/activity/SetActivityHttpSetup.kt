/*
 * Builds a function object that configures an HttpRequests instance: invoking it sets the URL, the
 * optional tag, the request type and optional params, then installs success, fail and finish
 * callbacks. The success callback treats the response body as a JSON string and parses it on the
 * IO dispatcher into RspErrorModel, then branches on its code. Code 10000 parses the body again as
 * RspSuccessModel<UserModel> and passes it to success on the Main dispatcher. Other codes go
 * through a shared failure path that cancels the loading dialog and calls fail. Without a fail
 * callback, a network failure shows a toast instead.
 */
package com.wj.like_this.views.activity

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

/**
 * HttpRequests使用封装
 */
class SetActivityHttpSetup(
    val api: String,
    val tag: String?,
    val requestType: String,
    val ohHttpParams: OhHttpParams?,
    val fail: ((code: Int, message: String?, e: Throwable?) -> Unit)?,
    val finish: (() -> Unit)?,
    val success: ((data: Any?) -> Unit)?
) : (HttpRequests) -> Unit {
    /**
     * Every setter is applied to the passed request; a null or empty tag and null params are
     * skipped rather than set.
     */
    override fun invoke(http: HttpRequests) {
        http.setUrl(api)
        if (!tag.isNullOrEmpty()) http.setTag(tag)
        http.setRequestType(requestType)
        if (ohHttpParams != null) http.setOhhttpparams(ohHttpParams)
        http.setSuccess { data: Any ->
            data as String
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The body is first parsed as RspErrorModel only to read its code and message;
                    // the success branch parses it again with the full generic type.
                    var Model = GsonUtil.getGson().fromJson(data, RspErrorModel::class.java)
                    // Local helper shared by every non-10000 branch: on Main it cancels loading
                    // and calls fail, wrapping errors in an Exception built from their string
                    // form, or passing null when there are none.
                    fun failHandler(model: RspErrorModel) {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            fail?.invoke(
                                model.code,
                                model.message,
                                if (model.errors != null) Exception(model.errors.toString()) else null
                            )
                        }
                    }
                    when (Model.code) {
                        10000 -> {
                            val typeToken =
                                object :
                                    TypeToken<RspSuccessModel<UserModel>>() {}.type
                            val successModel =
                                GsonUtil.getGson().fromJson<Any>(data, typeToken) as RspSuccessModel<UserModel>
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(successModel)
                            }
                        }
                        // For codes 20000 and 21010, the request_more toast is shown only when the
                        // application instance exists, then fail is called with an empty message.
                        20000, 21010 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                if (BaseApplication.mApplication != null) {
                                    BaseApplication.mApplication!!.showToastIcon(
                                        2,
                                        BaseApplication.mApplication!!.getString(R.string.request_more)
                                    )
                                }
                            }
                            Model.message = ""
                            failHandler(Model)
                        }
                        20001, 23401 -> run {
                            // For codes 20001 and 23401, exitLogout runs on the first element of
                            // liveActivity when that collection is non-empty, then fail is called.
                            if (!BaseApplication.liveActivity.isNullOrEmpty()) BaseApplication.liveActivity!!.elementAt(0).exitLogout()
                            failHandler(Model)
                        }
                        else -> failHandler(Model)
                    }
                } catch (e: Exception) {
                    // A parse or cast error is printed, loading is cancelled and fail runs on Main.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        fail?.invoke(-1, e.message, e)
                    }
                }
            }
        }
        // A caller's fail handler is passed straight through; otherwise a failure cancels loading
        // and toasts network_low, but only when mApplication is set.
        if (fail != null) http.setFail(fail)
        else {
            http.setFail { code: Int, message: String?, e: Throwable? ->
                GlobalScope.launch(Dispatchers.Main) {
                    if (BaseApplication.mApplication != null) {
                        DialogUtils.cancelLoading()
                        BaseApplication.mApplication!!.showToastIcon(
                            2,
                            BaseApplication.mApplication!!.getString(R.string.network_low)
                        )
                    }
                }
            }
        }
        // finish is registered only when one is given.
        if (finish != null) {
            http.setFinish(finish)
        }
    }
}
