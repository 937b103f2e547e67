/*
 * Places an order for the given goods with the given account. Accounts whose state isn't 1 are
 * turned away. The POST parameters are built from the goods, and when the fragment type is 2 they
 * also carry post details saved in preferences. With no connectivity it goes straight to the
 * failure and finish callbacks. Otherwise it sends the request, and BuyResponseHandler passes the
 * response on to the success or failure handler.
 */
package com.wj.like_this.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.WjSP
import com.wj.ktutils.http
import com.wj.like_this.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 购买请求逻辑
 */
internal fun buyRequest(account: InsModel, fragment: BaseBuyFragment, goods: GoodsModel) {
    // Only state 1 goes on; any other state closes the loading dialog and shows the account error
    // toast without sending anything.
    if (account.account_state != 1) {
        DialogUtils.cancelLoading()
        fragment.requireActivity().showToastIcon(1, fragment.getString(R.string.ins_error))
        return
    }

    // The saved value is a comma-separated list read by position below: part 0 is the media id,
    // part 1 the feed position and part 2 the media image.
    val tempPostIdList = WjSP.getInstance().getValues("post id", "").split(",")
    val orderCreateUrl = Api.orderCreate                                                // 下单接口
    val params = OhHttpParams()
    params.put("price", goods.discount_price)
    params.put("account_id", account.id)                                                   // ins账户ID
    params.put("pay_type", 1)                                                             // 支付方式
    params.put("type", fragment.type)
    params.put("quantity", goods.discount_number)                                               // 购买数量
    params.put("terminal", "android")                                                          // 终端
    params.put("good_id", goods.id)
    if (fragment.type == 2) {
        params.put("feed_position", tempPostIdList[1])
        params.put("media_id", tempPostIdList[0])
        params.put("media_image", tempPostIdList[2])
    }

    // Both handlers are built once and used by both the offline branch and the HTTP request.
    val onSuccess = BuySuccessHandler(fragment, goods)
    val onFail = BuyFailHandler(fragment)
    val onFinish = CancelLoadingCallback

    // 无网络时直接走失败回调, 不发请求
    val application = BaseApplication.mApplication
    if (application != null) {
        try {
            if (!AbWifiUtil.isConnectivity(application)) {
                // Only the toast is posted to the main thread; onFail and onFinish run at once on
                // the caller's thread, with code -1 and a null third argument for this offline
                // case.
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    application.showToastIcon(2, application.getString(com.wj.baselib.R.string.network_low))
                }
                onFail(-1, "\u6ca1\u6709\u7f51\u8def", null)
                AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                onFinish()
                return
            }
        } catch (e: Exception) {
            // If the connectivity check throws, the exception is only printed and the order
            // request is still sent.
            e.printStackTrace()
        }
    }

    HttpManager.initOkHttp()
    http {
        url = orderCreateUrl
        requestType = HttpRequests.POST
        ohhttpparams = params
        success = BuyResponseHandler(onFail, onSuccess)
        fail = onFail ?: { _, _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                BaseApplication.mApplication?.let { application ->
                    DialogUtils.cancelLoading()
                    application.showToastIcon(2, application.getString(com.wj.baselib.R.string.network_low))
                }
            }
        }
        finish = onFinish
    }
}
