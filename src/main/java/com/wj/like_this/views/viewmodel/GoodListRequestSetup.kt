/*
 * Configures a goods-list HTTP request. Invoking it on an HttpRequests copies the endpoint, tag,
 * request type and params onto it, then installs the success, fail and finish callbacks. The
 * success callback parses the raw string body on an IO coroutine and branches on the response
 * code. It then hands the typed page result, or an error, back to the caller on the main thread.
 * Loading dialogs and toasts are dismissed or shown through the base application singletons.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GoodListRequestSetup(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((Any) -> Unit)?,
) : (HttpRequests) -> Unit {

    override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag leaves the request's existing tag untouched.
        if (tag != null && tag != "") {
            http.tag = tag
        }
        http.requestType = requestType
        ohHttpParams?.let {
            http.ohhttpparams = it
        }
        http.success = {
            val result = it as String
            var fail: (RspErrorModel) -> Unit = {
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    // Non-null errors are wrapped in an Exception built from their string form;
                    // null errors pass a null throwable.
                    this@GoodListRequestSetup.fail?.invoke(it.code, it.message, it.errors?.run {
                        Exception("$this")
                    })
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Parsing first as the error model only reads the code; invalid JSON throws
                    // into the catch below.
                    val model = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    when (model.code) {
                        // 请求成功
                        10000 -> {
                            val type = object : TypeToken<RspSuccessModel<PageModel<GoodsModel>>>() {}.type
                            // The unchecked cast relies on the type token above; the result is
                            // delivered to success as Any.
                            val res = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<PageModel<GoodsModel>>
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(res)
                            }
                        }
                        // 提示请求过多
                        20000, 21010 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.let {
                                    it.showToastIcon(2, it.getString(R.string.request_more))
                                }
                            }
                            // Cleared so the fail callback gets an empty message, since the toast
                            // above already informs the user.
                            model.message = ""
                            fail.invoke(model)
                        }
                        // 退出当前用户
                        20001, 23401 -> {
                            // Guards the it[0] lookup, so logout only runs while at least one
                            // activity is recorded.
                            if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                BaseApplication.liveActivity?.let {
                                    (it[0] as Context).exitLogout()
                                }
                            }
                            fail.invoke(model)
                        }
                        else -> fail.invoke(model)
                    }
                } catch (e: Exception) {
                    // On a parse error the caller's fail callback is not called; only the loading
                    // dialog is closed and a toast is shown.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        BaseApplication.mApplication?.let {
                            it.showToastIcon(2, it.getString(R.string.network_low))
                        }
                    }
                }
            }
        }
        // Transport failures go straight to the caller's fail, or to a default toast when none was
        // given.
        http.fail = this@GoodListRequestSetup.fail ?: { type: Int, message: String?, exception: Throwable? ->
            GlobalScope.launch(Dispatchers.Main) {
                BaseApplication.mApplication?.let {
                    DialogUtils.cancelLoading()
                    it.showToastIcon(2, it.getString(R.string.network_low))
                }
            }
        }
        // With no finish callback, whatever finish the request already holds is kept.
        finish?.let {
            http.finish = it
        }
    }
}
