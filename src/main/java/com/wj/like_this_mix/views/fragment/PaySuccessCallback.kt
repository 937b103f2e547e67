/*
 * Handles a created order in two stages: it starts the fragment's recharge step in the background,
 * then sets the Google Play helper so the next purchase completes the order. When that purchase
 * arrives, its token is consumed first, and only then are the order id, purchase token and
 * purchase id posted to the order callback endpoint. Responses go to the fragment's result
 * handler, and failures dismiss the loading dialog. A missing connection ends the post early.
 */
package com.wj.like_this_mix.views.fragment

import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.utils.GooglePlayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaySuccessCallback(
    private val fragment: StoreFragment,
    private val model: GoodsModel,
) : (RspSuccessModel<OrderResultModel>) -> Unit {

    override fun invoke(data: RspSuccessModel<OrderResultModel>) {
        // This runs off the main thread on the fragment's lifecycle scope, so it is cancelled
        // along with that lifecycle.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            fragment.rechargeIfUserExists(model, data)
        }

        // Overwrites any paySuccess handler the shared helper held before, so only the latest
        // order's callback fires.
        GooglePlayHelper.init.paySuccess = { purchase ->
            GooglePlayHelper.init.consume(purchase.purchaseToken) {
                val url = Api.orderCallback
                val params = OhHttpParams()
                    .put("order_id", data.data.order_id)
                    .put("google_order_token", purchase.purchaseToken)
                    .put("google_order_id", purchase.orderId)
                val onPost = StoreFragment.PurchaseResultHandler(fragment)
                val onFailure: (() -> Unit)? = StoreFragment.CancelLoadingAction
                val method = HttpRequests.POST
                val context = BaseApplication.mApplication
                // With no application context the connectivity check is skipped and the request is
                // still sent; an exception thrown by the check is only printed, which also lets
                // the request go ahead.
                if (context != null) {
                    try {
                        // Without a connection: show the toast, report the failure and skip the request
                        if (!AbWifiUtil.isConnectivity(context)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                showNetworkLowToast(context)
                            }
                            AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                            onFailure?.invoke()
                            return@consume
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpManager.initOkHttp()
                http(HttpRequestConfig(url, "", method, params, null, onFailure, onPost))
            }
        }
    }
}
