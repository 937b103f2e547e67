/*
 * Dismisses the loading dialog, then shows the network_low message as an icon toast.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon

//网络状况差时的提示
suspend fun goodListNetworkLow(context:Context){
    //取消对话框
    DialogUtils.cancelLoading()
    // Throws if BaseApplication.mApplication is still null.
    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
}
