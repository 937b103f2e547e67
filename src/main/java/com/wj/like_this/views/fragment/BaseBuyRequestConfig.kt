/*
 * Sets up an HttpRequests object with the URL, an optional tag, the request type and optional
 * params, and then handles the raw string response. The response is parsed on the IO dispatcher,
 * first only to read its code: 10000 is parsed again into a paged goods model and passed to
 * success. Codes 20000 and 21010 show a toast, and codes 23401 and 20001 log out. Every other
 * outcome closes the loading dialog and calls fail on the main thread. Transport failures go to
 * the given fail callback or to a default network toast, and finish is passed through only when it
 * is supplied.
 */
package com.wj.like_this.views.fragment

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

//网络请求配置
class BaseBuyRequestConfig(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((RspSuccessModel<PageModel<GoodsModel>>) -> Unit)?,
) : (HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
            http.setUrl(api)
            // An empty tag is skipped just like a null one, so the request keeps whatever tag
            // HttpRequests already has.
            if (tag != null && tag != "") {
                http.setTag(tag)
            }
            http.setRequestType(requestType)
            ohHttpParams?.let {
                http.setOhhttpparams(it)
            }
            http.setSuccess { rsp ->
                val result = rsp as String
                // Local helper for server-side errors: it posts to Main, closes the loading dialog
                // and forwards the code and message, wrapping errors in an Exception only when it
                // is non-null.
                fun fail(error: RspErrorModel) {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        fail?.invoke(error.code, error.message, error.errors?.let { Exception(it.toString()) })
                    }
                }
                // Parsing runs off the main thread, and each callback below is posted back to
                // Dispatchers.Main.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // This first parse only reads code and message; on success the same string
                        // is parsed a second time with the full generic type.
                        val error = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (error.code) {
                            //成功
                            10000 -> {
                                fun success(model: RspSuccessModel<PageModel<GoodsModel>>) {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        success?.invoke(model)
                                    }
                                }
                                // The TypeToken keeps the nested generic arguments, so Gson builds
                                // PageModel and GoodsModel objects rather than plain maps.
                                val type = object : TypeToken<RspSuccessModel<PageModel<GoodsModel>>>() {}.type
                                success(GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<PageModel<GoodsModel>>)
                            }
                            20000, 21010 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.let {
                                        it.showToastIcon(2, it.getString(R.string.request_more))
                                    }
                                }
                                // The message is blanked because the toast has already informed
                                // the user, so fail receives an empty message instead of the
                                // server text.
                                error.message = ""
                                fail(error)
                            }
                            //退出登录
                            23401, 20001 -> {
                                // Only the first entry of liveActivity is logged out; with an
                                // empty list the logout is skipped, but fail is still called.
                                if (!BaseApplication.liveActivity.isNullOrEmpty())
                                    BaseApplication.liveActivity[0].exitLogout()
                                fail(error)
                            }
                            else -> fail(error)
                        }
                    } catch (e: Exception) {
                        // A parse failure here closes loading and is reported through fail.
                        e.printStackTrace()
                        // For example, malformed JSON ends up here as fail(-1, exception message,
                        // exception).
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            fail?.invoke(-1, e.message, e)
                        }
                    }
                }
            }
            http.setFail(
                fail ?: fun(_: Int, _: String?, _: Throwable?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        BaseApplication.mApplication?.let {
                            DialogUtils.cancelLoading()
                            it.showToastIcon(2, it.getString(R.string.network_low))
                        }
                    }
                }
            )
            // finish is set only when it was supplied.
            finish?.let {
                http.setFinish(it)
            }
    }

}
