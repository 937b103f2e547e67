/*
 * Parses a raw response string and branches on its code: 10000 parses the body as an order result
 * and delivers it on the main thread, and every other code or a parse failure ends in the fail
 * callback.
 */
package com.wj.like_this_mix.views.fragment

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.exitLogout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun handleClickResult(result: String, fail: ((rsp: RspErrorModel) -> Unit)?, success: (rsp: Any) -> Unit) {
    try {
        // Read the response code through the error model first
        val errorRsp = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
        if (errorRsp.code == 10000) {
            // The TypeToken keeps OrderResultModel as the generic body type, which erasure would
            // otherwise lose.
            val token = object : TypeToken<RspSuccessModel<OrderResultModel>>() {}.type
            val orderRequestSucceed = GsonUtil.getGson().fromJson<Any>(result, token) as RspSuccessModel<OrderResultModel>
            val scope = GlobalScope
            scope.launch(Dispatchers.Main) { deliverSuccess(orderRequestSucceed, success as (Any?) -> Unit) }
        } else if (errorRsp.code == 21010 || errorRsp.code == 20000) {
            val scope = GlobalScope
            scope.launch(Dispatchers.Main) { showRequestMoreToast() }
            // fail receives this code with an empty message, alongside the toast launched above.
            errorRsp.message = ""
            fail?.invoke(errorRsp)
        } else if (errorRsp.code == 23401 || errorRsp.code == 20001) {
            // These codes also log out the first tracked activity, when there is one.
            if (!BaseApplication.liveActivity.isNullOrEmpty())
                BaseApplication.liveActivity[0].exitLogout()
            fail?.invoke(errorRsp)
        } else {
            fail?.invoke(errorRsp)
        }
    } catch (e: Exception) {
        // A parse failure is printed and reported through the fail callback.
        e.printStackTrace()
        // Parsing an empty object gives an error model with default fields, so fail still receives
        // a model.
        val parseError = GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java)
        parseError.message = ""
        fail?.invoke(parseError)
    }
}
