/*
 * Fills in an HttpRequests object with the URL, request type and callbacks. Success is always a
 * PostResultCallback that wraps fail and success. Fail falls back to PostNetworkErrorCallback when
 * null. Tag, params and finish are assigned only when given, so the request otherwise keeps its
 * own values.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.ktutils.HttpRequests

/** 配置帖子列表请求的地址、参数与回调。 */
internal class PostRequestConfigurer(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((RspSuccessModel<PageModel<PostModel>>) -> Unit)?,
) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.url = api
        // Both null and empty tags leave request.tag untouched.
        if (tag != null && tag != "") request.tag = tag
        request.requestType = requestType
        ohHttpParams?.let { request.ohhttpparams = it }
        request.success = PostResultCallback(fail, success)
        request.fail = fail ?: PostNetworkErrorCallback
        finish?.let { request.finish = it }
    }
}
