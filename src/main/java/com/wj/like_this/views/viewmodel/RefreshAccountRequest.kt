/*
 * Fills an HttpRequests builder from stored request settings, adds the JSON-parsing success
 * callback and uses the network-error toast as the fail callback when none is given.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.ktutils.HttpRequests

internal class RefreshAccountRequest(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((RspSuccessModel<ArrayList<InsModel>>) -> Unit)?,
) : (HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
        http.apply {
            url = api
            // A null or empty tag leaves the builder's own tag unchanged.
            this@RefreshAccountRequest.tag?.let { if (it != "") this.tag = it }
            this.requestType = this@RefreshAccountRequest.requestType
            ohHttpParams?.let { this.ohhttpparams = it }
            // The caller's fail callback is also passed to the success callback, so parse errors
            // and non-success codes reach it too.
            this.success = SuccessCallback(this@RefreshAccountRequest.fail, this@RefreshAccountRequest.success)
            this.fail = this@RefreshAccountRequest.fail ?: NetworkFailCallback
            this@RefreshAccountRequest.finish?.let { this.finish = it }
        }
    }
}
