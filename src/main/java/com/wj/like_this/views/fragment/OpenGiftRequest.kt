/*
 * Shows a loading dialog, disables the gift button, then POSTs the account id to Api.boxGet,
 * routing the reply to the result, error and finish handlers bundled in GiftHttpConfig.
 */
package com.wj.like_this.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 打开礼物的请求
fun openGiftRequest(m: HomeFragment, data: InsModel) {
    DialogUtils.loading(m.requireActivity())
    m.binding?.gift!!.isEnabled = false
    val url = Api.boxGet
    val params = OhHttpParams().put("account_id", data.id)
    val httpJsonListener = OpenGiftResultHandler(m, data)
    val httpJsonError = OpenGiftErrorHandler(m)
    val finishCallback = EnableGiftAction(m)
    val method = HttpRequests.POST
    val mApplication = BaseApplication.mApplication
    // With no application instance the connectivity check is skipped and the request goes out.
    if (mApplication != null) {
        try {
            if (!AbWifiUtil.isConnectivity(mApplication)) {
                GlobalScope.launch(Dispatchers.Main) {
                    mApplication.showNetworkLowToast()
                }
                // The offline path mirrors a failed request: the error handler gets code -1, then
                // the finish callback runs, and nothing is sent.
                httpJsonError.invoke(-1, "没有网路", null)
                AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                finishCallback.invoke()
                return
            }
        } catch (e: Exception) {
            // A failing connectivity check is only printed; the request still proceeds.
            e.printStackTrace()
        }
    }
    HttpManager.initOkHttp()
    http(
        GiftHttpConfig(
            url, "", method, params, httpJsonError, finishCallback, httpJsonListener
        )
    )
}
