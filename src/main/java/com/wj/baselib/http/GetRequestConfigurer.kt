/*
 * Configures an HttpRequests for one call and routes its string response by the server's code.
 * Invoking it runs the setters in order, and the success handler parses JSON on IO. Each caller
 * callback posted from that handler runs on Main.
 */
package com.wj.baselib.http

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.exitLogout
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * Applied to an HttpRequests to set its url, tag, type and params, and to wrap the caller's
 * callbacks. [type] is T's full type, for the code 10000 body.
 */
internal class GetRequestConfigurer<T>(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((code: Int, msg: String?, response: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((model: Any?) -> Unit)?,
    private val type: Type
) : (HttpRequests) -> Unit {

    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.setUrl(api)
        // Null and empty tags are both skipped, so setTag only ever receives a non-empty string.
        if (tag != null && tag != "") {
            httpRequests.setTag(tag)
        }
        httpRequests.setRequestType(requestType)
        ohHttpParams?.let {
            httpRequests.setOhhttpparams(it)
        }
        httpRequests.setSuccess { result ->
            val json = result as String
            // This local fail shadows the constructor property, hence the qualified this@
            // references; it posts the caller's fail to Main with the model's code and message and
            // no throwable.
            val fail: (model: RspErrorModel) -> Unit = {
                GlobalScope.launch(Dispatchers.Main) {
                    this@GetRequestConfigurer.fail?.invoke(it.code, it.message, null)
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Every body is first read as RspErrorModel just to get its code; only code
                    // 10000 is decoded a second time as T.
                    val model = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                    when (model.code) {
                        10000 -> {
                            // parse the response body into T, by the type handed in (T is erased here)
                            val responseDTO = GsonUtil.getGson().fromJson<T>(json, type)
                            GlobalScope.launch(Dispatchers.Main) {
                                success?.invoke(responseDTO)
                            }
                        }
                        20000, 21010 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                showRequestMoreToast()
                            }
                            // The toast has already been posted, and the caller's fail then
                            // receives this cleared message alongside the code.
                            model.message = ""
                            fail(model)
                        }
                        23401, 20001 -> {
                           val liveActivity = BaseApplication.liveActivity
                            // Only the first element of liveActivity gets exitLogout, and only
                            // when it is non-null and non-empty; fail still runs either way.
                            if (liveActivity != null && liveActivity.isNotEmpty()) {
                                liveActivity.elementAt(0).exitLogout()
                            }
                            fail(model)
                        }
                        else -> {
                            fail(model)
                        }
                    }
                } catch (e: Exception) {
                    // A parse error here goes to the caller's fail on Main, with the exception.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        this@GetRequestConfigurer.fail?.invoke(-1, e.message, e)
                    }
                }
            }
        }

        // With no caller fail a no-op is installed, so HttpRequests always gets a fail handler;
        // this one is passed through without a switch to Main.
        httpRequests.setFail(fail ?: { _, _, _ -> })
        finish?.let {
            httpRequests.setFinish(it)
        }
    }
}
