/*
 * Holds a fail callback that ignores its code, message and throwable. On Main, it cancels loading
 * and shows the network_low toast.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal val advancesPay2_2: (Int, String?, Throwable?) -> Unit =
        { _: Int, _: String?, _: Throwable? ->
            // 需要在主线程中执行
            GlobalScope.launch(Dispatchers.Main) {
                // When the application instance is null, cancelLoading is skipped as well as the
                // toast.
                BaseApplication.mApplication?.let {
                    DialogUtils.cancelLoading()
                    it.showToastIcon(
                        2,
                        it.getString(R.string.network_low)
                    )
                }
            }
        }
