/*
 * Builds a lambda that fills an HttpRequests with the URL, request type, an optional tag and
 * optional params, plus the callbacks. Success routes the raw body through successCallback. A null
 * fail falls back to DoResultDefaultFail.
 */
package com.wj.like_this.views.fragment.home

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

internal fun httpConfig(
    api: String,
    tag: String?,
    httpRequests: String,
    ohHttpParams: OhHttpParams?,
    fail: ((Int, String?, Throwable?) -> Unit)?,
    finish: (() -> Unit)?,
    success: ((Any?) -> Unit)?,

    ): (HttpRequests) -> Unit =
    {
        it.url = (api)
        if (tag != null && tag != "") {
            // A null or empty tag leaves the request's existing tag unchanged.
            it.tag = (tag)
        }
        it.requestType =(httpRequests)
        ohHttpParams?.let { ohhttpparams ->
            it.ohhttpparams =(ohhttpparams)
        }
        it.success = successCallback(fail, success)

        it.fail = fail ?: DoResultDefaultFail

        if (finish != null) {
            // A null finish keeps whatever finish the request already holds.
            it.finish =finish
        }

    }
