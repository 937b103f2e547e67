/*
 * Builds a coroutine block that dismisses loading and shows the network_low string as a toast on
 * the given context; the string is read through BaseApplication.mApplication, which must be set
 * when the block runs.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.CoroutineScope

fun NetworkLowToastWithContext(context:Context):suspend CoroutineScope.() -> Unit = {
    DialogUtils.cancelLoading()
    val app = BaseApplication.mApplication!!
    val string = app.getString(com.wj.baselib.R.string.network_low)
    context.showToastIcon(2,string)
}
