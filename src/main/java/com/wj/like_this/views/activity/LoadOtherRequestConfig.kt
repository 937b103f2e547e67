/*
 * Turns its constructor arguments into one function that fills in a HttpRequests object. The URL
 * and request type are always set, while tag, params and finish are set only when given. Success
 * goes through LoadOtherSuccess, which processes the body off the main thread. A missing failure
 * handler falls back to LoadOtherFailDefault.
 */
package com.wj.like_this.views.activity

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class LoadOtherRequestConfig(private val api: String, private val tag: String?, private val requestType: String?, private val ohHttpParams: OhHttpParams?,
                             private val fail: ((code: Int, message: String?, throwable: Throwable?)->Unit)?, private val finish: (()->Unit)?,
                             private val success: (value: Any?)->Unit): (HttpRequests)->Unit {
    override fun invoke(http: HttpRequests) {
        http.url = api

        // An empty tag counts as absent, so the request keeps its existing tag.
        if (tag != null && tag != "") {
            http.tag = tag
        }

        http.requestType = requestType

        if (ohHttpParams != null) {
            http.ohhttpparams = ohHttpParams
        }

        http.success = LoadOtherSuccess(fail, success)

        http.fail = fail ?: LoadOtherFailDefault

        if (finish != null) {
            http.finish = finish
        }
    }
}
