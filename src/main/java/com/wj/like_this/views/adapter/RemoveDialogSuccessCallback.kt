/*
 * Success callback that removes the captured position from the adapter with the held successor,
 * then hides the shared loading indicator.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import kotlin.jvm.internal.Ref

/**
 * 删除ins成功回调函数实现
 */
internal class RemoveDialogSuccessCallback(
    private val adapter: AccountAdapter,
    private val position: Int,
    private val nextDefault: Ref.ObjectRef<InsModel?>,
) :
    (RspSuccessModel<Any>) -> Unit {
    override fun invoke(it: RspSuccessModel<Any>) {
        // The list is updated before the loading indicator is cancelled.
        adapter.remove(position, nextDefault.element)
        DialogUtils.cancelLoading()
    }
}
