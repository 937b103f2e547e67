/*
 * Builds a suspend coroutine block that dismisses the loading dialog and shows the network_low
 * string as an icon toast.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

/**
 * Uses mApplication with a not-null assertion, so the block throws if the application instance is
 * unset.
 */
internal fun advancesPay(context: Context): suspend CoroutineScope.() -> Unit = {
    DialogUtils.cancelLoading()
    context.showToastIcon(
        2,
        BaseApplication.mApplication!!.getString(R.string.network_low),
    )
}
