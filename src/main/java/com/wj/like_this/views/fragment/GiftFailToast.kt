/*
 * Failure callback that ignores its code, message and error; on the main thread it closes the
 * loading dialog and shows the network_low toast.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object GiftFailToast : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, msg: String?, e: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Does nothing at all when no application instance is available.
            val ctx = BaseApplication.mApplication ?: return@launch
            DialogUtils.cancelLoading()
            ctx.showToastIcon(2, ctx.getString(R.string.network_low))
        }
    }
}
