/*
 * Failure callback that ignores its code, message and throwable; on the main dispatcher it
 * dismisses the loading dialog and shows the network_low string as a type 2 icon toast.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NetworkErrorHandler : Function3<Int, String?, Throwable?, Unit> {

    override fun invoke(code: Int, message: String?, t: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Nothing happens, not even dismissing the dialog, when no application instance is
            // set.
            BaseApplication.mApplication?.run {
                // 取消加载对话框
                DialogUtils.cancelLoading()
                val errMessage = getString(R.string.network_low)
                showToastIcon(
                    type = 2,
                    string = errMessage
                )
            }
        }
    }
}
