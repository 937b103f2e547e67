/*
 * Sends a POST to Api.accountPosts for one account. The form holds the account, paging values
 * taken from model.maxId and an optional random flag. isLoading is set first. Next comes a
 * connectivity check, which can stop the request early. Only then are OkHttp initialised and the
 * request handed to http through PostRequestConfigurer.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isNull

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 拉取指定账号的帖子列表并处理成功/失败/结束回调。
 */
internal fun sendPostsRequest(
    model: GetFollowerViewModel,
    account: InsModel,
    random: Int?,
    fail: () -> Unit,
) {
    model.isLoading = true
    val url = Api.accountPosts
    val params =
        OhHttpParams()
            .put("account", account.account)
    if (!model.maxId.isNull()) {
        params.put("max_id", model.maxId)
        // pk is the second "_"-separated part of maxId: "123_456" gives "456". A maxId without "_"
        // throws IndexOutOfBoundsException.
        params.put("pk", model.maxId!!.split("_")[1])
    }
    // random=1 is sent unless random is exactly 0; null and any nonzero value both send it.
    if (random == null || random != 0) {
        params.put("random", 1)
    }
    val api = Api.accountPosts
    val success = PostSuccessCallback(model, account)
    val fail2 = PostFailureCallback(model, fail)
    val finish = LoadingStopCallback(model)
    val requestType = HttpRequests.POST
    val mApplication = BaseApplication.mApplication
    mApplication?.let { app ->
        try {
            // 无网络时直接提示并走失败/结束回调，不发请求
            if (!AbWifiUtil.isConnectivity(app)) {
                GlobalScope.launch(Dispatchers.Main) { app.showToastIcon(2, app.getString(R.string.network_low)) }
                // With no connection, fail2 gets code -1 and finish still runs, so the same
                // callbacks fire as for a request that finished.
                fail2.invoke(-1, "\u6ca1\u6709\u7f51\u8def", null)
                AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                finish()
                return
            }
        } catch (e: Exception) {
            // A failed connectivity check is only printed and the request goes ahead. The same
            // happens when mApplication is null, since the check is skipped.
            e.printStackTrace()
        }
    }
    HttpManager.initOkHttp()
    // api sits in the tag slot, so the request is tagged with its own URL.
    http(
        PostRequestConfigurer(
            url,
            api,
            requestType,
            params,
            fail2,
            finish,
            success,
        ),
    )
}
