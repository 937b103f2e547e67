/*
 * Success callback for deletion: it removes the captured position from the adapter, passing the
 * successor in the shared holder, then cancels the confirmation dialog.
 */
package com.wj.like_this.views.adapter

import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import kotlin.jvm.internal.Ref

/**
 * 删除ins成功回调函数实现
 */
internal class RemoveDialogDismissCallback(
    private val adapter: AccountAdapter,
    private val position: Int,
    private val nextDefault: Ref.ObjectRef<InsModel?>,
    private val dialogRemove: MyDialog,
) :
    (RspSuccessModel<Any>) -> Unit {
    /**
     * 删除成功也按正常步骤走，只是不用直接调用cancelLoading了
     * 走离开流程，走删除流程
     */
    override fun invoke(it: RspSuccessModel<Any>) {
        // element is read at call time, so it gets the successor removeDialog stored.
        adapter.remove(position, nextDefault.element)
        dialogRemove.cancel()
    }
}
