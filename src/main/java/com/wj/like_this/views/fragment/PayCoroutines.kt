/*
 * Suspend helpers for the pay flow: one closes the loading dialog and shows a network toast, and
 * one forwards a result to an optional callback.
 */
package com.wj.like_this.views.fragment

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

suspend fun showNetworkLowToast(context: Context){
    DialogUtils.cancelLoading()
    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}

suspend fun notifySuccess(result:Any?, success: ((Any?) -> Unit)?){
    success?.invoke(result)
}

suspend fun showRequestMoreToast(){
    // Shows no toast when no application instance is set.
    BaseApplication.mApplication?.let {
        it.showToastIcon(2, it.getString(R.string.request_more))
    }
}
