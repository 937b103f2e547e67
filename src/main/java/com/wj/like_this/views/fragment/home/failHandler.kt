/*
 * Adapts the three-argument fail callback into an RspErrorModel handler, which reports each error
 * via notifyFailure on the main thread.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.RspErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun failHandler(fail: ((Int, String?, Throwable?) -> Unit)?): (RspErrorModel) -> Unit = { model ->
    GlobalScope.launch(Dispatchers.Main) {
        notifyFailure(fail, model)
    }
}
