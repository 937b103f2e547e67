package com.wj.like_this.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import ve.d2_2
import ve.e
import ve.l1_2

/**
 * Ignores code, message and error. If mApplication is null, the loading dialog stays and no toast
 * shows.
 */
object SignFailCallback : (code: Int, message: String?, error: Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        d2_2.w.e(l1_2.e()) {
            BaseApplication.mApplication?.let {
                DialogUtils.cancelLoading()
                showToastIcon(it, 2, it.getString(R.string.network_low))
            }
        }
    }
}
