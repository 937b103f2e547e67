/*
 * A stateless function object that closes the shared loading dialog when called.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.utils.DialogUtils

/**
 * 请求结束时关闭加载框。
 */
object VerifyEmailDismissLoading: () -> Unit {
    override fun invoke() {
        DialogUtils.cancelLoading()
    }
}
