/*
 * Click handler for the send button. It opens a loading dialog, runs a connectivity check, and
 * then posts an empty parameter set to the send-mail endpoint. The one error handler and the
 * CancelLoadingAction serve both the offline branch and the request's fail and finish hooks. The
 * success result goes through VerifyEmailSendCallback, which also holds the error handler, before
 * it reaches VerifyEmailSentCallback.
 */
package com.wj.like_this.views.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.databinding.ActivityVerifyemailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SendEmailClick(private val owner: VerifyEmailActivity, private val binding: ActivityVerifyemailBinding) : (View) -> Unit {

    override fun invoke(it: View) {
        val activity: Activity = owner.activity
        DialogUtils.loading(activity)
        val sendMail = Api.sendMail
        val success = VerifyEmailSentCallback(owner, binding)
        val error: (Int, String?, Throwable?) -> Unit = VerifyEmailErrorHandler(owner)
        val complete: (() -> Unit)? = CancelLoadingAction
        val params = OhHttpParams()
        val method = HttpRequests.POST
        val context: Context? = BaseApplication.mApplication
        // A null application context, or an exception thrown during the check, skips the offline
        // branch, and the request is still sent.
        if (context != null) {
            try {
                // Without a connection the request is skipped and the callbacks are told right away
                if (!AbWifiUtil.isConnectivity(context)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, "\u6ca1\u6709\u7f51\u8def", Toast.LENGTH_SHORT).show()
                    }
                    // In the offline case the error handler gets code -1 and a null throwable.
                    error(-1, "\u6ca1\u6709\u7f51\u8def", null)
                    AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                    complete?.invoke()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        HttpManager.initOkHttp()
        http {
            url = sendMail
            tag = ""
            requestType = method
            ohhttpparams = params
            fail = error
            // CancelLoadingAction is never null here, so the empty fallback is only there to
            // satisfy the nullable type.
            finish = complete ?: {}
            // The raw success value is cast to RspSuccessModel<Any> before it reaches
            // VerifyEmailSentCallback.
            this.success = VerifyEmailSendCallback(error) { success(it as RspSuccessModel<Any>) }
        }
    }

}
