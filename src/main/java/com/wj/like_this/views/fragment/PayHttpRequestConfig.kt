/*
 * Fills in an HttpRequests object for an order call: it sets the URL, optional tag, request type
 * and params, then installs a success handler that parses the JSON body and routes on its code.
 * Parsing runs on IO, and success and toast callbacks are posted to Main. Errors from a parsed
 * code reach fail on the IO coroutine, while parse exceptions reach it on Main. fail also becomes
 * the request's own failure callback, or PayFailureHandler when fail is null.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.exitLogout
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayHttpRequestConfig(private val api: String,
                           private val tag: String?,
                           private val httpRequests: String,
                           private val ohHttpParams: OhHttpParams?,
                           private val fail: ((Int, String?, Throwable?) -> Unit)?,
                           private val finish: (() -> Unit)?,
                           private val success: (rspModel: RspSuccessModel<OrderResultModel>) -> Unit) : (HttpRequests)-> Unit{
    override fun invoke(request : HttpRequests) {
        request.url = api
        // A null or empty tag leaves the request's existing tag untouched.
        if (!tag.isNullOrEmpty()) request.tag = tag
        request.requestType = httpRequests
        ohHttpParams?.run { request.setOhhttpparams(this) }
        request.success = {
            val json = it as String
            val onFailure: ((RspErrorModel) -> Unit)? = { errorModel ->
                fail?.invoke(errorModel.code, errorModel.message, null)
            }

            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The body is first read as RspErrorModel only to get its code; for 10000 the
                    // same JSON is parsed again into the typed success model.
                    val errorModel = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                    when (errorModel.code) {
                        10000 -> {
                            // The anonymous TypeToken keeps the generic OrderResultModel argument
                            // that Gson would otherwise lose.
                            val type = object : TypeToken<RspSuccessModel<OrderResultModel>>() {}.type
                            val rspSuccessModel = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<OrderResultModel>
                            GlobalScope.launch(Dispatchers.Main) {
                                notifySuccess(rspSuccessModel, success as (Any?) -> Unit)
                            }
                        }
                        // fail still runs for these codes but receives an empty message alongside
                        // the code.
                        21010, 20000 ->{
                            GlobalScope.launch(Dispatchers.Main) {
                                showRequestMoreToast()
                            }
                            //清空提示信息，不再弹出提示
                            errorModel.message = ""
                            onFailure?.invoke(errorModel)
                        }
                        23401, 20001 ->{
                            //退出登录
                            if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                (BaseApplication.liveActivity[0] as Context).exitLogout()
                            }
                            onFailure?.invoke(errorModel)
                        }
                        else ->{
                            onFailure?.invoke(errorModel)
                        }
                    }
                }catch (e: Exception) {
                    // A parse error is printed and fail is called on Main with the exception.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        fail?.invoke(-1, e.message, e)
                    }
                }
            }
        }
        // The request always gets a failure callback.
        request.fail = fail ?: PayFailureHandler
        // Without finish, the request's own finish is left unchanged.
        finish?.let { request.finish = it }
    }
}
