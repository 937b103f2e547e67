/*
 * A failure callback that ignores its code, message and throwable, and on the Main dispatcher
 * cancels loading and shows the network-low toast.
 */
package com.wj.like_this.ins

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NetworkErrorHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, msg: String?, e: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // If mApplication is null, nothing happens, and the loading dialog is not cancelled
            // either.
            BaseApplication.mApplication?.let {
                DialogUtils.cancelLoading()
                val resString: String = it.getString(R.string.network_low)
                it.showToastIcon(2, resString)
            }
        }
    }

}
