/*
 * Fallback failure callback that ignores its arguments and, on the main thread, closes the loading
 * dialog and shows a network toast.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object PayFailureHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(errCode: Int, msg: String?, throwable: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // When mApplication is null the whole block is skipped, so the loading dialog stays
            // open.
            BaseApplication.mApplication?.run {
                DialogUtils.cancelLoading()
                this.showToastIcon(2, getString(R.string.network_low))
            }
        }
    }
}
