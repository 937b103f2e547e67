/*
 * Fills an HttpRequests instance from the values it was built with: url, request type, an optional
 * tag and params, then the success, fail and finish callbacks. When the caller gives no fail, a
 * default is installed that switches to the main thread, cancels the loading dialog and shows the
 * network_low toast. A caller finish is applied only when non-null; otherwise whatever finish the
 * request already holds is kept.
 */
package com.wj.like_this.views.activity

import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 说明：数据请求配置
 */
class LoadDataRequestConfig(
        private val api: String,
        private val tag: String?,
        private val httpRequests: String,
        private val ohHttpParams: OhHttpParams?,
        private val fail: ((Int, String?, Throwable?) -> Unit)?,
        private val finish: (() -> Unit)?,
        private val success: ((Any?) -> Unit)?
) : (@ParameterName("http") HttpRequests) -> Unit {
    override fun invoke(http: HttpRequests) {
        http.apply {
            url = api //链接
            // A null or empty tag leaves the request's tag untouched.
            if (null != this@LoadDataRequestConfig.tag && "" != this@LoadDataRequestConfig.tag) {
                setTag(this@LoadDataRequestConfig.tag as String) // 网络请求tag
            }
            requestType = httpRequests //请求类型
            if (null != ohHttpParams)
                setOhhttpparams(ohHttpParams) //请求参数
            // Success always goes through LoadDataResultCallback, which also receives the caller's
            // fail callback.
            success = LoadDataResultCallback(this@LoadDataRequestConfig.fail, this@LoadDataRequestConfig.success) //请求成功
            this@apply.fail = this@LoadDataRequestConfig.fail ?: {
                // The default fail ignores all three arguments.
                _: Int, _: String?, _: Throwable? ->
                GlobalScope.launch(Dispatchers.Main) {
                    // With no application instance, the default fail does nothing.
                    BaseApplication.mApplication?.apply {
                        DialogUtils.cancelLoading()
                        showToastIcon(2, getString(R.string.network_low)) }
                }
            } //请求失败
            if (this@LoadDataRequestConfig.finish != null)
                this@apply.finish = this@LoadDataRequestConfig.finish
        }
    }
}
