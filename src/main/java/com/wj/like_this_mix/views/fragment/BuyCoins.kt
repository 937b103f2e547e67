/*
 * Places an order for the chosen goods item using the default account from the local database. It
 * fills the POST form parameters, pairs them with the pay success, fail and finish callbacks in a
 * ClickHttpConfig, and passes that to http after initialising OkHttp. With no connection, the fail
 * callback runs with code -1 and no request is sent.
 */
package com.wj.like_this_mix.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun buyCoins(item: GoodsModel, fragment: StoreFragment) {
    val account = AppDatabase.db.insDao().getDefaultAccountInfo()
    // Without a default account the function returns quietly: no request is sent and no callback
    // runs.
    if (account != null) {
        val url = Api.orderCreate
        val params = OhHttpParams()
        params.put("price", item.discount_price)
        params.put("account_id", account.id)
        params.put("pay_type", 3)
        params.put("type", 3)
        params.put("quantity", item.discount_number)
        params.put("terminal", "android")
        params.put("good_id", item.id)

        val success = PaySuccessCallback(fragment, item) as (Any) -> Unit

        val fail = PayFailCallback(fragment, item)

        val finish = NoOpPost

        val requestType = HttpRequests.POST
        val context = BaseApplication.mApplication
        // The connectivity check runs only when the application context is set; if it throws, the
        // exception is printed and the request still goes out.
        if (null != context) {
            try {
                val isConnected = AbWifiUtil.isConnectivity(context)
                if (!isConnected) {
                    val scope = GlobalScope
                    scope.launch(Dispatchers.Main) { showNetworkLowToast(context) }
                    fail.invoke(-1, "没有网路", null)
                    AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                    finish?.invoke()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        HttpManager.initOkHttp()
        http(
            ClickHttpConfig(
                url,
                "",
                requestType,
                params,
                fail,
                finish,
                success
            )
        )
    }
}
