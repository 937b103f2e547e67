/*
 * Handles a tap on the daily bonus dialog's ok button. It disables the button and cancels the
 * dialog, then either posts a sign-add request or falls back to fragment.signGift(0). The request
 * is sent only when the shared todaySign holder has type 1 at tap time. Success goes to
 * SignSuccessHandler and failure to SignFailureHandler, and a connectivity check can end the call
 * before any request is made.
 */
package com.wj.like_this.views.fragment

import android.view.View
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.SingInfoModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.databinding.DialogDailyBonusBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 【签到】
 */
internal class SignOkListener(
    private val binding: DialogDailyBonusBinding,
    private val dialog: MyDialog,
    private val todaySign: Ref.ObjectRef<SingInfoModel?>,
    private val fragment: HomeFragment,
    private val signDay: Ref.IntRef,
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The button is disabled before anything else, and nothing in this method enables it
        // again.
        binding.ok.setEnabled(false)
        dialog.cancel()
        // A null entry, or any type other than 1, takes the else branch.
        if (todaySign.element != null && todaySign.element!!.type == 1)
        {
            val signAdd = Api.signAdd
            val success = SignSuccessHandler(fragment, signDay)
            val fail: (Int, String?, Throwable?) -> Unit = { type, msg, e -> //(code, message, e)
                SignFailureHandler(fragment)(type, msg, e)
            }
            val params = OhHttpParams()
            val complete: (() -> Unit)? = {}
            val method = HttpRequests.POST
            val context = BaseApplication.mApplication
            // With no application context, the connectivity check is skipped and the request goes
            // out anyway.
            if (context != null) {
                try {
                    // 无网络时提示并回调失败
                    if (!AbWifiUtil.isConnectivity(context)) {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
                        }
                        // fail runs at once on the calling thread with code -1 and no exception,
                        // while the toast is posted to the main thread.
                        fail(-1, "\u6ca1\u6709\u7f51\u8def", null)
                        AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                        complete?.invoke()
                        return
                    }
                } catch (e: Exception) {
                    // If the check itself throws, the error is only printed and the request still
                    // proceeds.
                    e.printStackTrace()
                }
            }
            HttpManager.initOkHttp()
            http(SignRequestConfig(signAdd, "", method, params, fail, complete, success))
        } else {
            fragment.signGift(0)
        }
    }
}
