/*
 * Sets up an HttpRequests object for a call whose success body is a list of banners, wiring the
 * caller's callbacks into it. The raw response string is parsed on the IO dispatcher, first as an
 * error envelope to read its code, then, for code 10000, as a typed banner response handed to
 * success on the main thread. Every other code goes to the fail callback, with two pairs of codes
 * first showing a toast or logging out.
 */
package com.wj.like_this

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GoNextHttpRequest(
    private var
    api: String,
    private var
    tag: String?,
    private var
    requestType: String,
    private var
    ohHttpParams: OhHttpParams?,
    private var
    fail: ((code: Int, message: String?, exception: Throwable?) -> Unit)?,
    private var
    finish: (() -> Unit)?,
    private var
    success: ((rsp: RspSuccessModel<ArrayList<BannerModel>>) -> Unit)?
) : (HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag leaves the object's own tag untouched.
        if (tag != null && tag != "") http.tag = tag!!
        http.requestType = requestType
        if (ohHttpParams != null) http.ohhttpparams = ohHttpParams!!
        http.success = {
            val result = it as String
            // Passes a parsed error response on to the fail callback
            val onFail: (RspErrorModel) -> Unit = { error -> fail?.invoke(error.code, error.message, null) }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Every body is read as RspErrorModel just to get its code, so a successful
                    // body is parsed twice.
                    val resultBean = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    when (resultBean.code) {
                        10000 -> {
                            val type = object : TypeToken<RspSuccessModel<ArrayList<BannerModel>>>() {}.type
                            val successModel =
                                GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<ArrayList<BannerModel>>
                            GlobalScope.launch(Dispatchers.Main) { success?.invoke(successModel) }
                        }
                        21010, 20000 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.apply {
                                    showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                }
                            }
                            // The message is blanked so fail gets an empty message while the toast
                            // carries the text.
                            resultBean.message = ""
                            onFail(resultBean)
                        }
                        23401, 20001 -> {
                            // Logout goes through the first entry of liveActivity and is skipped
                            // when that list is null or empty; fail is called either way.
                            if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                BaseApplication.liveActivity[0].exitLogout()
                            }
                            onFail(resultBean)
                        }
                        else -> onFail(resultBean)
                    }
                } catch (e: Exception) {
                    // On a parse error the fail callback receives the exception.
                    e.printStackTrace()
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
        // With no fail given, a default hides the loading dialog and shows a weak-network toast on
        // the main thread; parsed error codes still go through the null fail and so reach nothing.
        http.fail = fail ?: { _, _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                BaseApplication.mApplication?.apply {
                    DialogUtils.cancelLoading()
                    showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                }
            }
        }
        // A null finish keeps the object's own value.
        if (finish != null) http.finish = finish!!
    }
}
