/*
 * Relays an error model to AccountAdapterFailTask launched on Dispatchers.Main, so fail runs on
 * the main thread whichever thread reports.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.RspErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountAdapterErrorCallback(private val fail: ((Int, String?, Throwable?) -> Unit)?): (RspErrorModel) -> Unit {

    override fun invoke(it: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main, block = AccountAdapterFailTask(fail, it))
    }

}
