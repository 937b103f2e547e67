/*
 * Shows the code and message on the adapter's context, then closes the loading dialog.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.utils.showHttpCode

internal class AccountAdapterHttpErrorHandler(private val adapter: AccountAdapter): (Int, String?, Throwable?) -> Unit {

    override fun invoke(code: Int, message: String?, error: Throwable?) {
        // A null context throws here, before the dialog is closed.
        adapter.context!!.apply {
            showHttpCode(code, message.orEmpty())
        }
        DialogUtils.cancelLoading()
    }

}
