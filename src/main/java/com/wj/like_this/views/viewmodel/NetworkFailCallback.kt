/*
 * Default fail callback that ignores its arguments and, on the main thread, closes the loading
 * dialog and shows the network_low string as an icon toast.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object NetworkFailCallback : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // If no application instance is set, nothing happens, and the loading dialog is not
            // closed either.
            BaseApplication.mApplication?.let {
                DialogUtils.cancelLoading()
                it.showToastIcon(2, it.getString(R.string.network_low))
            }
        }
    }
}
