/*
 * Handles a created order by launching a background wait on the fragment's lifecycle scope and
 * then registering a Google Play purchase listener. When a purchase arrives, the listener sets the
 * fragment's shared payGo flag and consumes the purchase token. After that, when a connection is
 * available, it POSTs the order id with the Google token and order id to the order callback
 * endpoint.
 */
package com.wj.like_this.views.fragment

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

internal class PayResponseHandler(
    private val fragment: StoreFragment,
    private val model: GoodsModel
) : (RspSuccessModel<OrderResultModel>) -> Unit {
    override fun invoke(orderResult: RspSuccessModel<OrderResultModel>) {
        fragment.payGo = false
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            fragment.awaitPurchaseResult(model, orderResult)
        }
        // paySuccess holds a single listener, so each handled order replaces the listener that an
        // earlier order registered.
        GooglePlayHelper.init.paySuccess = { purchase ->
            fragment.payGo = true
            GooglePlayHelper.init.consume(purchase.purchaseToken) {
                val orderCallback = Api.orderCallback
                val params = OhHttpParams().put("order_id", orderResult.data.order_id)
                    .put("google_order_token", purchase.purchaseToken).put("google_order_id", purchase.orderId)
                val orderSuccess = PaySuccessCallback(fragment, model)
                val orderFinish = PayNoopCallback
                val post = HttpRequests.POST
                val mApplication = BaseApplication.mApplication
                // With no application instance, or when the connectivity check throws, the check
                // is skipped and the request is sent anyway.
                if (mApplication != null) {
                    try {
                        // Without a connection only a toast is shown and the request is finished
                        if (!AbWifiUtil.isConnectivity(mApplication)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                showNetworkLowToast(mApplication)
                            }
                            AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                            orderFinish.invoke()
                            // Leaves the consume block early, so neither the OkHttp setup nor the
                            // request runs.
                            return@consume
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpManager.initOkHttp()
                http {
                    url = orderCallback
                    requestType = post
                    ohhttpparams = params
                    success = advancesPay2_1(null, orderSuccess)
                    fail = { _, _, _ -> }
                    finish = orderFinish
                }
            }
        }
    }
}
