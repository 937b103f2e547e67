/*
 * Default HTTP failure handler: it ignores the code, message and throwable, and posts
 * showNetworkLowToast to the main thread through GlobalScope.
 */
package com.wj.like_this.views.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** 请求失败的默认回调：切到主线程后展示网络不佳 toast。 */
internal object PostNetworkErrorCallback : (Int, String?, Throwable?) -> Unit {
    override fun invoke(
        httpCode: Int,
        httpMsg: String?,
        throwable: Throwable?,
    ) {
        GlobalScope.launch(Dispatchers.Main) { showNetworkLowToast() }
    }
}
