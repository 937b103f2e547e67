/*
 * Applies the request settings to an HttpRequests builder, routing the raw response through
 * ClickStringHandler before it reaches the caller's success callback.
 */
package com.wj.like_this_mix.views.fragment

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

internal class ClickHttpConfig(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((code: Int, err: String?, e: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: (result: Any) -> Unit,
) : Function1<HttpRequests, Unit> {
    override fun invoke(request: HttpRequests) {
        request.url = api
        // A null or empty tag leaves the request's existing tag untouched.
        tag?.let { if (tag.isNotEmpty()) request.tag = it }
        request.requestType = requestType
        ohHttpParams?.let { request.ohhttpparams = ohHttpParams }
        val successResult = ClickStringHandler(fail, success)
        val failCallback = ClickFailHandler
        request.success = successResult
        // Without a caller-supplied fail callback, ClickFailHandler is used, so failures show the
        // low-network toast.
        request.fail = fail ?: failCallback
        finish?.let { request.finish = finish }
    }
}
