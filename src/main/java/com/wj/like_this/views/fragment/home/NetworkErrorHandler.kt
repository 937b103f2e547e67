/*
 * Ignores the code, message and error it receives, and on the main thread closes the loading
 * dialog and shows a fixed network toast.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NetworkErrorHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, msg: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // If no application instance is set, nothing happens: the dialog stays open and no
            // toast is shown.
            BaseApplication.mApplication?.run {
                DialogUtils.cancelLoading()
                showToastIcon(2, getString(R.string.network_low))
            }
        }
    }
}
