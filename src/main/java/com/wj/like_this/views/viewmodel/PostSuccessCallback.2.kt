/*
 * Connects the HTTP success hook to handlePostResult. It casts the raw result to String and wraps
 * the three-argument fail in PostErrorCallback to fit the RspErrorModel callback. Parsing then
 * runs on Dispatchers.IO.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** 接口成功回调：在后台协程中解析响应并回调 fail/success。 */
internal class PostResultCallback(
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val success: ((RspSuccessModel<PageModel<PostModel>>) -> Unit)?,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // A result that is not a String throws ClassCastException here, before any parsing starts.
        val text = result as String
        val handlePostFail: (RspErrorModel) -> Unit = PostErrorCallback(fail)
        GlobalScope.launch(Dispatchers.IO) {
            handlePostResult(text, handlePostFail, success)
        }
    }
}
