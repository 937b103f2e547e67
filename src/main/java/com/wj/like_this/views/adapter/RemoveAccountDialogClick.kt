/*
 * Handles the confirm click of the remove-account dialog. It closes the dialog and shows a loading
 * dialog. It then posts an unbind request carrying the id of the account at position. The adapter,
 * the position and the shared nextDefault holder are passed on to the success and failure
 * callbacks.
 */
package com.wj.like_this.views.adapter

import android.app.Activity
import android.view.View
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.InsModel
import com.wj.baselib.http.Api
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import kotlin.jvm.internal.Ref

/** 确认删除：关闭弹窗并请求解绑接口。 */
internal class RemoveAccountDialogClick(
    private val dialog: MyDialog,
    private val adapter: AccountAdapter,
    private val position: Int,
    private val nextDefault: Ref.ObjectRef<InsModel?>,
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.cancel()
        DialogUtils.loading(adapter.context!! as Activity)
        val url = Api.accountUnbind
        val params = OhHttpParams()
        params.put("id", adapter.list[position].id)
        // The holder is read at click time, so a replacement default account set after
        // construction is still sent.
        if (nextDefault.element != null) {
            params.put("default_account_id", nextDefault.element!!.id)
        }
        val successFun = RemoveDialogSuccessCallback(adapter, position, nextDefault)
        // Unlike the success callback, the failure callback also receives the dialog.
        val failFun = RemoveDialogResult(dialog, adapter, position, nextDefault)
        url.post<RspSuccessModel<Any>>(params, successFun, failFun) }
}
