/*
 * Sets up an HttpRequests for a sign call and sends its raw string reply down a path chosen by the
 * result code. invoke sets the url, tag, request type and params, then installs a success handler
 * that parses on the IO dispatcher and returns to Main for each callback. Code 10000 is parsed
 * again as RspSuccessModel<SignModel> and given to success. Other codes close the loading dialog
 * and reach fail through onError. Transport failures go to the given fail or to SignFailCallback,
 * and finish is passed on when set.
 */
package com.wj.like_this.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.SignModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignRequestConfig(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val params: OhHttpParams?,
    private val fail: ((code: Int, message: String?, error: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((model: RspSuccessModel<SignModel>) -> Unit)?
) : (HttpRequests) -> Unit {

    override fun invoke(httpRequests: HttpRequests) {
        with(httpRequests) {
            setUrl(api)
            // Only a non-empty tag is applied; a null or empty one leaves setTag uncalled.
            if (!this@SignRequestConfig.tag.isNullOrEmpty()) {
                setTag(this@SignRequestConfig.tag)
            }
            setRequestType(this@SignRequestConfig.requestType)
            params?.let {
                ohhttpparams = params
            }
            setSuccess { its->
                val result = its as String
                // Shared error path: on Main it closes the loading dialog, then calls fail with
                // the code and message, wrapping the text of errors in an Exception, or passing
                // null when errors is absent.
                val onError : (rspErrorModel: RspErrorModel)->Unit = { rspErrorModel->
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        this@SignRequestConfig.fail?.invoke(
                            rspErrorModel.code,
                            rspErrorModel.message,
                            if (rspErrorModel.errors != null)
                                Exception(rspErrorModel.errors.toString())
                            else
                                null
                        )
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // Every body is read first as RspErrorModel only for its code. A parse
                        // failure is printed, the loading dialog is closed and fail runs.
                        val rspErrorModel=GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when(rspErrorModel.code) {
                            10000 -> {
                                // The TypeToken keeps the generic SignModel argument, which a
                                // plain class literal would lose, so the body is parsed a second
                                // time here.
                                val type = object : TypeToken<RspSuccessModel<SignModel?>?>() {}.type
                                val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<SignModel>
                                GlobalScope.launch(Dispatchers.Main) {
                                    this@SignRequestConfig.success?.invoke(model)
                                }
                            }
                            // For 21010 and 20000 a request_more toast is shown, and the message
                            // is blanked so that fail gets an empty message instead of the
                            // server's text.
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.let {
                                        it.showToastIcon(2, it.getString(R.string.request_more))
                                    }
                                }
                                rspErrorModel.message=""
                                onError(rspErrorModel)
                            }
                            23401, 20001 -> {
                                // For 23401 and 20001, exitLogout runs on the first entry in
                                // liveActivity, if there is one, before fail is called.
                                BaseApplication.liveActivity.let {
                                    if (it?.isNotEmpty()==true) {
                                        BaseApplication.liveActivity?.get(0)?.exitLogout()
                                    }
                                }
                                onError(rspErrorModel)
                            }
                            else -> {
                                onError(rspErrorModel)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception from parsing or from the code branches ends here, and fail
                        // gets -1, the exception's message and the exception itself.
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            this@SignRequestConfig.fail?.invoke(-1, e.message, e)
                        }
                    }
                }
            }
            // Without a given fail, SignFailCallback handles transport failures, while the
            // parsed-error paths above just skip their nullable fail call.
            setFail(this@SignRequestConfig.fail ?: SignFailCallback)
            this@SignRequestConfig.finish?.let {
                setFinish(it)
            }
        }
    }
}
