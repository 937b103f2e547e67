package com.wj.ktutils

import com.obbevio.okhttp.OhHttpClient

/**
 * Sends the request that [init] describes through OhHttpClient; the callbacks run on the main
 * thread.
 */
fun http(init: HttpRequests.() -> Unit) {
    val request = HttpRequests().apply(init)
    val tag = if (request.tag.isNullOrEmpty()) request.url else request.tag
    OhHttpClient.getInit().request(request.requestType, request.url, tag, request.ohhttpparams,
        object : OhHttpClient.ResultCallback {
            override fun onSuccess(body: String) {
                request.success?.invoke(body)
            }

            override fun onFail(code: Int, msg: String, e: Exception?) {
                request.fail?.invoke(code, msg, e)
            }

            override fun onFinish() {
                request.finish?.invoke()
            }
        })
}

/** Sends the multipart upload that [init] describes; the callbacks run on the main thread. */
fun httpfile(init: HttpFile.() -> Unit) {
    val file = HttpFile().apply(init)
    OhHttpClient.getInit().upload(file.url, file.url, file.param, file.upFile, file.ohhttpparams,
        object : OhHttpClient.ResultCallback {
            override fun onSuccess(body: String) {
                file.success?.invoke(body)
            }

            override fun onFail(code: Int, msg: String, e: Exception?) {
                file.fail?.invoke(msg, e)
            }

            override fun onFinish() {}
        })
}
