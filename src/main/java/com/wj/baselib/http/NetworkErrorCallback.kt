/*
 * Network-failure handler that ignores its code, message and error and, on the main thread,
 * dismisses loading and shows the low-network toast.
 */
package com.wj.baselib.http

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//网络异常回调
object NetworkErrorCallback : (Int, String?, Throwable?) -> Unit {

    override fun invoke(code: Int, msg: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // A null application skips both steps.
            BaseApplication.mApplication?.apply {
                DialogUtils.cancelLoading()
                showToastIcon(2, getString(R.string.network_low))
            }
        }
    }

}
