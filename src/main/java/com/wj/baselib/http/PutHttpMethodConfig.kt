/*
 * Fills an HttpRequests with the URL, the request type and, when present, the tag and params. It
 * wraps the success callback in PutSuccessHandler, so raw responses are parsed and routed before
 * any caller callback runs.
 */
package com.wj.baselib.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

internal class PutHttpMethodConfig(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((Any?) -> Unit)?
) : (HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
        http.url = api
        if (!tag.isNullOrEmpty()) http.tag = tag!!
        http.requestType = requestType
        ohHttpParams?.let {
            http.ohhttpparams = it
        }
        http.success = PutSuccessHandler(fail,success)
        // A null fail falls back to the no-op PutEmptyFail, while a null finish leaves the
        // request's existing finish untouched.
        http.fail = fail ?: PutEmptyFail
        finish?.let { http.finish = finish }
    }
}
