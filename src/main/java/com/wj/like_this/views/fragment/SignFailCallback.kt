/*
 * Fallback failure handler: for any code, message or error it moves to the main thread and, only
 * when the application instance is set, closes the loading dialog and shows a network toast.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SignFailCallback : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            BaseApplication.mApplication?.let {
                DialogUtils.cancelLoading()
                it.showToastIcon(2, it.getString(R.string.network_low))
            }
        }
    }
}
