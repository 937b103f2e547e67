/*
 * Handles every request failure the same way and ignores the code, message and error: on the main
 * thread it closes the loading dialog and shows the low-network toast.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object GetLikeFragmentFailHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Skipped entirely when no application instance is set.
            BaseApplication.mApplication?.apply {
                DialogUtils.cancelLoading()
                showToastIcon(2, getString(R.string.network_low))
            }
        }
    }
}
