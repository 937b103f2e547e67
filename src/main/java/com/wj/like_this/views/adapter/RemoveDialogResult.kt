/*
 * Turns the failure of a first account-removal request into UI. For code 24002 it opens a
 * follow-up dialog whose ok button resends the unbind to Api.accountUnbind with confirmUnbind set
 * to 1. Its close and cancel buttons only dismiss it. Any other code is shown through
 * showHttpCode.
 */
package com.wj.like_this.views.adapter

import android.app.Activity
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.databinding.DialogAccountRemoveFailBinding
import com.wj.like_this.utils.showHttpCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Handles a failed first remove request on Main (the request helper calls it off the main
 * thread) and always closes the spinner first, whatever the code.
 */
internal class RemoveDialogResult(
    private val dialog: MyDialog,
    private val adapter: AccountAdapter,
    private val position: Int,
    private val nextDefault: Ref.ObjectRef<InsModel?>
) : Function3<Int, String?, Throwable?, Unit> {
    /**
     * The throwable is ignored; only the code and message are carried into the main-thread
     * coroutine.
     */
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        GlobalScope.launch(Dispatchers.Main) { show(code, message) }
    }

    private fun show(code: Int, message: String?) {
        DialogUtils.cancelLoading()
        dialog.dismiss()
        // Only 24002 leads to the retry dialog; for every other code a null message becomes an
        // empty string for showHttpCode.
        if (code == 24_002) {
            // Needs adapter.inflater and adapter.context to be set, and the context must be an
            // Activity, or these calls throw.
            val failView = DialogAccountRemoveFailBinding.inflate(adapter.inflater!!)
            val failDialog = DialogUtils.commDialog(adapter.context as Activity, failView.root)

            failView.ok.setOnClickListener {
                DialogUtils.loading(adapter.context as Activity)

                val accountUnbind = Api.accountUnbind
                val params = OhHttpParams()
                // position is resolved when ok is clicked, so it must still index the same account
                // in adapter.list at that moment.
                params.put("id", adapter.list[position].id).put("confirmUnbind", 1)
                // nextDefault is read at click time, not at construction; when it is null,
                // default_account_id is left out of the request.
                val element = nextDefault.element
                if (element != null) {
                    params.put("default_account_id", element.id)
                }
                val onSuccess = RemoveDialogDismissCallback(adapter, position, nextDefault, failDialog)
                val onFail = AccountAdapterHttpErrorHandler(adapter)
                val onFinish = AccountAdapterCancelLoading
                val requestMethod = HttpRequests.POST

                // Without a connection the request is not sent; the fail and finish callbacks run instead
                val mApplication = BaseApplication.mApplication
                if (mApplication != null) {
                    // If the connectivity check throws, the trace is printed and the request goes
                    // out as if connected; a null application skips the check entirely.
                    try {
                        if (!AbWifiUtil.isConnectivity(mApplication)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                NetworkLowToast(mApplication).execute()
                            }
                            onFail.invoke(-1, "\u6ca1\u6709\u7f51\u8def", null)
                            AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                            onFinish.invoke()
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The OkHttp setup runs before each send, including repeated clicks on ok.
                HttpManager.initOkHttp()
                http {
                    url = accountUnbind
                    requestType = requestMethod
                    ohhttpparams = params

                    // The response goes to AccountAdapterResultCallback, which receives both the
                    // fail handler and the dismiss callback.
                    success = AccountAdapterResultCallback(onFail, onSuccess as (Any?) -> Unit)

                    fail = onFail

                    finish = onFinish
                }
            }
            // Both close and cancel just cancel the follow-up dialog; no request is sent.
            failView.close.close.setOnClickListener {
                failDialog.cancel()
            }
            failView.cancel.setOnClickListener {
                failDialog.cancel()
            }
        } else {
            adapter.context!!.showHttpCode(code, message.orEmpty())
        }
    }
}
