/*
 * Fail callback that ignores its code, message and error, and on the main thread dismisses the
 * loading dialog and shows the network-low toast.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object UnreadFailToast : (Int, String?, Throwable?) -> Unit {
    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Without an application instance, the loading dialog is not dismissed either.
            BaseApplication.mApplication?.let {
                DialogUtils.cancelLoading()
                it.showToastIcon(2, it.getString(R.string.network_low))
            }
        }
    }
}
