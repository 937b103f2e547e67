/*
 * Handles a failed request on the main dispatcher by closing the loading dialog and showing the
 * low-network toast. The code, message and throwable are all ignored.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 请求失败时在主线程关闭加载框并提示网络不佳。
 */
object VerifyEmailSendError : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, error: String?, throwable: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Without an application instance, neither the dialog nor the toast is touched.
            BaseApplication.mApplication?.apply {
                DialogUtils.cancelLoading()
                showToastIcon(2, getString(R.string.network_low))
            }
        }
    }
}
