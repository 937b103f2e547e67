/*
 * Handles a click that sends a POST request to the account-delete endpoint and turns the server's
 * reply into UI actions. The handler first checks connectivity, then builds the request through
 * the `http` builder and attaches success and failure callbacks. The success callback gets the raw
 * body and parses it on the IO dispatcher. It then picks a branch by the response code and posts
 * each UI callback back to the main thread. When the delete succeeds, the dialog is dismissed, a
 * toast is shown and the user is logged out.
 */
package com.wj.like_this.views.activity

import android.view.View
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The dialog is dismissed only on the code-10000 path. setActivity supplies the strings, the
 * toasts and the activity that exitLogout runs on.
 */
private class AccountDeleteClick constructor(private val dialog: MyDialog, private val setActivity: SetActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val api = Api.accountDelete
        val onSuccess: ((RspSuccessModel<Any>) -> Unit)? = {
            dialog.dismiss()
            setActivity.showToastIcon(0, setActivity.getString(R.string.delete_succeed))
            setActivity.activity.exitLogout(false)
        }
        // A null message is shown as an empty string, with icon type 1.
        val onFail: ((Int, String?, Throwable?) -> Unit)? = { _, s, _ -> setActivity.showToastIcon(1, s ?: "") }
        val params: OhHttpParams? = OhHttpParams()
        val onFinish: (() -> Unit)? = {}
        val requestMethod = HttpRequests.POST
        val context = BaseApplication.mApplication
        // If mApplication is null, or the check throws, no offline return happens and the request
        // is still sent.
        if (context != null) {
            try {
                // without a connection the request is not sent at all
                if (!AbWifiUtil.isConnectivity(context)) {
                    // The offline path still calls onFail with code -1 and then onFinish before it
                    // returns.
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        context.showToastIcon(2, context.getString(R.string.network_low))
                    }
                    onFail?.invoke(-1, "\u6ca1\u6709\u7f51\u8def", null)
                    AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                    onFinish?.invoke()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // OkHttp is set up again before each request is built.
        HttpManager.initOkHttp()
        val requestTag: String? = ""
        http {
            url = api
            // A null or empty tag leaves the builder's tag unset.
            if (requestTag != null && requestTag != "") {
                tag = requestTag
            }
            requestType = requestMethod
            if (params != null) {
                ohhttpparams = params
            }
            this.success = { response ->
                val result = response as String
                // error results reach the fail callback on the main thread
                val onError: ((RspErrorModel) -> Unit)? = { errorModel ->
                    GlobalScope.launch(Dispatchers.Main) {
                        onFail?.invoke(errorModel.code, errorModel.message, null)
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // The body is parsed twice: once as RspErrorModel to read the code, then
                        // fully at 82. A parse failure is printed and reported to onFail.
                        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        // 10000 is a success; 20000/21010 show the request_more toast; 20001/23401 log the user out
                        when (errorModel.code) {
                            10000 -> {
                                val type = object : TypeToken<RspSuccessModel<Any>>() {}.type
                                // The TypeToken keeps the generic argument that erasure would
                                // drop; the cast to RspSuccessModel<Any> is unchecked.
                                val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<Any>
                                GlobalScope.launch(Dispatchers.Main) {
                                    onSuccess?.invoke(model)
                                }
                            }
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.apply {
                                        showToastIcon(2, getString(R.string.request_more))
                                    }
                                }
                                // The message is cleared, so the onFail toast that follows has no
                                // text and request_more is the message the user sees.
                                errorModel.message = ""
                                onError?.invoke(errorModel)
                            }
                            23401, 20001 -> {
                                // This runs inside the IO coroutine, not on the main thread. The
                                // user is logged out only if at least one activity is listed.
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                onError?.invoke(errorModel)
                            }
                            else -> onError?.invoke(errorModel)
                        }
                    } catch (e: Exception) {
                        // Both Gson parse errors and the cast failure end up here and are reported
                        // with code -1.
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            onFail?.invoke(-1, e.message, e)
                        }
                    }
                }
            }
            this.fail = onFail ?: { _, _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    BaseApplication.mApplication?.apply {
                        DialogUtils.cancelLoading()
                        showToastIcon(2, getString(R.string.network_low))
                    }
                }
            }
            // Here onFinish is the empty lambda, and it is still set as the finish callback.
            if (onFinish != null) {
                this.finish = onFinish
            }
        }
    }
}
