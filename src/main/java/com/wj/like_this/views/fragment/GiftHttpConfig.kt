/*
 * Sets up an HttpRequests object for a call whose reply carries a BoxModel. The success body is
 * first read as RspErrorModel on an IO coroutine, only to get its code. Code 10000 is parsed again
 * as RspSuccessModel<BoxModel> and handed to success on the main thread. Other codes may first
 * show a toast or log out. All of them then go through a shared action that closes the loading
 * dialog and calls fail on the main thread.
 */
package com.wj.like_this.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BoxModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GiftHttpConfig(
    private val api: String?,
    private val tag: String?,
    private val requestType: String?,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((code: Int, msg: String?, e: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((RspSuccessModel<BoxModel>) -> Unit)?
) : (HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag leaves the request's current tag as it is.
        tag?.takeIf { it != "" }?.let { http.tag = it }
        http.requestType = requestType
        ohHttpParams?.let { http.ohhttpparams = it }
        http.success = { json ->
            val result = json as String
            val action: (RspErrorModel) -> Unit = { model ->
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    // When errors is present, its text becomes the message of an Exception passed
                    // to fail; otherwise fail gets null.
                    fail?.invoke(model.code, model.message, model.errors?.let { Exception(it.toString()) })
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val model = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    // The response code decides between success, a "request more" notice and a logout
                    when(model.code){
                        10000 ->{
                            // The body is read again with a TypeToken so the generic BoxModel type
                            // is kept; the cast is unchecked.
                            @Suppress("UNCHECKED_CAST")
                            val m = GsonUtil.getGson().fromJson(result,object : TypeToken<RspSuccessModel<BoxModel>>() {}.type) as RspSuccessModel<BoxModel>
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(m)
                            }
                        }
                        21010,20000->{
                            GlobalScope.launch(Dispatchers.Main) {
                                val ctx = BaseApplication.mApplication ?: return@launch
                                ctx.showToastIcon(2, ctx.getString(R.string.request_more))
                            }
                            // Because message is cleared, fail gets an empty string instead of the
                            // server's text for these two codes.
                            model.message = ""
                            action(model)
                        }
                        23401,20001->{
                            // Only the first entry of liveActivity is logged out, and only when
                            // the list is not empty; fail still runs afterwards.
                            BaseApplication.liveActivity?.takeUnless { it.isEmpty() }?.let { i->
                                i[0].exitLogout()
                            }
                            action(model)
                        }
                        else->{
                            action(model)
                        }
                    }
                } catch (p: Exception) {
                    // Unparseable JSON is logged, the loading dialog is cancelled and fail runs.
                    p.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        // When parsing throws, fail gets -1 as the code.
                        fail?.invoke(-1, p.message, p)
                    }
                }
            }
        }
        // Without a fail callback, transport failures fall back to GiftFailToast.
        http.fail = fail ?: GiftFailToast
        finish?.let { http.finish = it }
    }
}
