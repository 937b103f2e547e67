/*
 * Lets the user type an invitation code and checks it with the server before the screen closes. A
 * text watcher enables the confirm button only while the field has text. A tap on it first checks
 * connectivity, then POSTs the code. The response body is parsed on an IO coroutine and sent, by
 * its numeric code, to the success, error or logout path. Results return to the main thread
 * through onSuccess, which stores the code and finishes, or onFail, which sets a field error.
 */
package com.wj.like_this.views.activity.login

import android.text.Editable
import android.text.TextWatcher
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityInvitationCodeBinding
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InvitationCodeActivity : BaseActivity() {
    companion object {
        /**
         * Holds the last code the server accepted. It is written only in onSuccess. Because it
         * lives in the companion object, it outlives this activity instance for as long as the
         * process runs.
         */
        var invitationCodeD = ""
    }

    override fun getLayoutId() = R.layout.activity_invitation_code

    /**
     * Assigned only at the end of bindData, so reading it before bindData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityInvitationCodeBinding

    override fun bindData() {
        showTitle(true)
        val view = ActivityInvitationCodeBinding.bind(contentView)
        view.apply {
            invitationCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        // A null Editable leaves the button state unchanged. Otherwise clearing
                        // the field disables it and any character enables it.
                        ok.isEnabled = isNotEmpty()
                    }
                }
            })
            ok.setOnClickListener {
                // The parameter is read at tap time, and onSuccess reads the field again when the
                // reply arrives, so edits made in between change what gets stored.
                val params = OhHttpParams().put("invite_code", invitationCode.text.toString())
                val onSuccess: (RspSuccessModel<Any>) -> Unit = {
                    invitationCodeD = invitationCode.text.toString()
                    finish()
                }
                // Only the code picks the message. For example, 23014 shows reg_tip6, while -1
                // from the offline path or a parse failure shows reg_tip5. isSelected marks the
                // input so its styling can reflect the error.
                val onFail: (Int, String?, Throwable?) -> Unit = { code, _, _ ->
                    codeInput.error = getString(
                        when (code) {
                            23011 -> R.string.reg_tip7
                            23014 -> R.string.reg_tip6
                            else -> R.string.reg_tip5
                        }
                    )
                    codeInput.isSelected = true
                }
                val onFinish: () -> Unit = {
                    DialogUtils.cancelLoading()
                }

                // Without a connection the request is not sent at all
                val context = BaseApplication.mApplication
                // With no application context the connectivity check is skipped and the request
                // goes out anyway.
                if (context != null) {
                    try {
                        // The toast is posted to the main coroutine, while onFail, logging and
                        // onFinish run directly on the click thread.
                        if (!AbWifiUtil.isConnectivity(context)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                context.showToastIcon(
                                    2,
                                    BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
                                )
                            }
                            onFail(-1, "\u6ca1\u6709\u7f51\u8def", null)
                            AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                            onFinish()
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpManager.initOkHttp()
                http {
                    url = Api.inviteVerifyCode
                    requestType = HttpRequests.POST
                    ohhttpparams = params
                    // The body is taken as a String. This cast throws if the http helper delivers
                    // another type, since it sits outside the try below.
                    success = { response ->
                        val result = response as String
                        val onError: (RspErrorModel) -> Unit = {
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                onFail(
                                    it.code,
                                    it.message,
                                    if (it.errors != null) Exception(it.errors.toString()) else null
                                )
                            }
                        }
                        // The body is parsed off the main thread, callbacks go back to it
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                // The body is first read only as RspErrorModel to get its code. It
                                // is parsed a second time as a success model when the code is
                                // 10000.
                                val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                                when (errorModel.code) {
                                    10000 -> {
                                        val type = object : TypeToken<RspSuccessModel<Any>>() {}.type
                                        // TypeToken keeps the generic type for Gson, but the
                                        // element type is Any, so the payload stays untyped.
                                        val list = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<Any>
                                        GlobalScope.launch(Dispatchers.Main) {
                                            onSuccess(list)
                                        }
                                    }
                                    // These codes show a generic toast and blank the message
                                    // before reporting, so the field still shows the default
                                    // reg_tip5 text.
                                    21010, 20000 -> {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            BaseApplication.mApplication?.let {
                                                it.showToastIcon(
                                                    2,
                                                    it.getString(com.wj.baselib.R.string.request_more)
                                                )
                                            }
                                        }
                                        errorModel.message = ""
                                        onError(errorModel)
                                    }
                                    23401, 20001 -> {
                                        // Only the first entry of liveActivity is logged out. The
                                        // error is then reported as usual.
                                        if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                            BaseApplication.liveActivity[0].exitLogout()
                                        }
                                        onError(errorModel)
                                    }
                                    else -> onError(errorModel)
                                }
                            } catch (e: Exception) {
                                // A body that fails to parse is printed and reported through onFail.
                                e.printStackTrace()
                                GlobalScope.launch(Dispatchers.Main) {
                                    onFail(-1, e.message, e)
                                }
                            }
                        }
                    }
                    // Transport-level failures from the http helper use the same handler, so they
                    // also mark the input with an error.
                    fail = onFail
                    finish = onFinish
                }
            }
        }
        binding = view
    }
}
