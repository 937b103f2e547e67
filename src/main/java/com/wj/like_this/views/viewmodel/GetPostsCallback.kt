/*
 * Callback that receives an InsUtils and starts loading posts for one account. When the InsUtils
 * has request headers, it pages through InsUtils.getPos using parser and action objects taken from
 * the model. Without headers it falls back to sendPostsRequest, which is the only use of random
 * and fail.
 */
package com.wj.like_this.views.viewmodel

import androidx.lifecycle.viewModelScope

import com.wj.baselib.data.InsModel
import com.wj.ktutils.isNull
import com.wj.like_this.ins.InsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 拿到 InsUtils 后拉取帖子：有请求头时直接通过 InsUtils 获取，否则走接口请求。
 */
internal class GetPostsCallback(
    private val model: GetFollowerViewModel,
    private val account: InsModel,
    private val random: Int?,
    private val fail: () -> Unit,
) : (InsUtils) -> Unit {
    override fun invoke(ins: InsUtils) {
        if (ins.headersModel != null) {
            model.isLoading = true
            // Requires account.pk to be non-null on the header path.
            val userId = account.pk!!
            // maxId is forwarded only when isNull reports it as set; otherwise getPos receives
            // null.
            val maxIdParam = if (model.maxId.isNull()) null else model.maxId
            ins
                .getPos(
                    userId,
                    maxIdParam,
                    model.PostsParser(account),
                    model.PostAccountAction(ins, account),
                )
        } else {
            // Launched in viewModelScope, so the fallback request is cancelled when the ViewModel
            // is cleared.
            model.viewModelScope.launch(Dispatchers.Main) { sendPostsRequest(model, account, random, fail) }
        }
    }
}
