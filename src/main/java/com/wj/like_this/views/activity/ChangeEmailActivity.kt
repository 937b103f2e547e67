/*
 * Changes the account email in two steps: a send request mails a code to the new address, then an
 * ok request submits that code with the new address. The current address is read from the local
 * user table off the main thread and then shown in the email field. The sent and counting fields
 * link the two steps: the send callback sets them, and the text watchers read them to enable or
 * disable the send and ok buttons. Each button builds its request the same way: a connectivity
 * check, then an http call whose string body is parsed on IO and routed by response code back to
 * the main thread.
 */
package com.wj.like_this.views.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isEmail
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityChangeEmailBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChangeEmailActivity : BaseActivity() {
    /**
     * Assigned in bindData from contentView; being lateinit, any read before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityChangeEmailBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_change_email
    }

    /**
     * Starting value handed to the resend countdown; each tick overwrites it and the finish
     * callback restores Statics.emailTime, so the next countdown starts from the full value again.
     */
    var time = Statics.emailTime
    /** Set once the server has mailed a code to the new address; ok needs it. */
    var sent = false
    /** True while the resend countdown runs. */
    private var counting = false
    /**
     * Sets the title, binds the views, loads the current email and wires both buttons and both
     * text watchers; nothing here sends a request until a button is clicked.
     */
    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.change_email)
        // Must run before any listener below touches binding.
        binding = ActivityChangeEmailBinding.bind(contentView)
        // The DAO query runs on Default and the result is posted to Main, because views may only
        // be changed on the main thread; if no user row comes back the email field stays as it
        // was.
        lifecycleScope.launch(Dispatchers.Default) {
            AppDatabase.db.userDao().getUserInfo()?.run {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.email.setText(email)
                }
            }
        }
        binding.send.setOnClickListener {
            if (binding.newEmail.text.toString().trim() == binding.email.text.toString().trim()) {
                showToastIcon(1, getString(R.string.email_sample))
                return@setOnClickListener
            }
            // The loading dialog opened here is closed by onFinish, by onError, by the
            // parse-failure path or by the no-network path.
            DialogUtils.loading(activity)
            val api = Api.sendMail
            // The new address is sent as typed, without trimming.
            val params = OhHttpParams().put("new_email", binding.newEmail.text.toString())
            // Runs on Main only after a 10000 response code; sent is set before the address check,
            // so the ok button can unlock even when the else branch shows an error.
            val onSuccess: ((RspSuccessModel<Any>) -> Unit)? = {
                sent = true
                if (!binding.newEmail.text.isNull() && binding.newEmail.text.isEmail()) {
                    // Set before the countdown starts so afterTextChanged on newEmail cannot
                    // re-enable send while it runs.
                    counting = true
                    // The first callback stores each value in time and shows it on the disabled
                    // send button; the second clears counting, re-enables the button, restores its
                    // label and resets time.
                    VerifyEmailActivity.countDownCoroutines(time, {
                        time = it
                        binding.send.isEnabled = false
                        binding.send.text = "$it"
                    }, {
                        counting = false
                        binding.send.isEnabled = true
                        binding.send.text = getString(R.string.verify_code)
                        time = Statics.emailTime
                    })
                    showToastIcon(0, getString(R.string.send_email_tip))
                } else {
                    // Shown on the field itself rather than as a toast.
                    binding.newEmail.error =
                        binding.newEmail.context.getString(R.string.check_your_email2)
                }
            }
            // Passes the code and message to showHttpCode, with a null message turned into an
            // empty string.
            val onFail: ((Int, String?, Throwable?) -> Unit)? = { i, s, _ ->
                showHttpCode(i, s ?: "")
            }
            val onFinish: (() -> Unit)? = {
                DialogUtils.cancelLoading()
            }
            // Empty, so the tag branch inside the http block never sets a tag.
            val requestTag = ""
            val requestType = HttpRequests.POST
            // When the application is null, the connectivity check is skipped and the request goes
            // out anyway.
            val context = BaseApplication.mApplication
            if (context != null) {
                // An exception thrown by the check is only printed, and the request still goes
                // out.
                try {
                    // Without a connection the request is not sent and the failure is reported at once
                    if (!AbWifiUtil.isConnectivity(context)) {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            context.showToastIcon(
                                2,
                                BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
                            )
                        }
                        // Reports a failure with code -1 through onFail, then onFinish closes the
                        // dialog and the return skips the http call.
                        onFail?.invoke(-1, "\u6ca1\u6709\u7f51\u8def", null)
                        AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                        onFinish?.invoke()
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Called before every request built in this activity.
            HttpManager.initOkHttp()
            http {
                url = api
                if (requestTag != null && requestTag != "") {
                    tag = requestTag
                }
                this.requestType = requestType
                if (params != null) {
                    ohhttpparams = params
                }
                // The body is cast to String; the parsing below runs on IO so it stays off the
                // main thread.
                success = {
                    val result = it as String
                    val onError: (RspErrorModel) -> Unit = { errorModel ->
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            onFail?.invoke(
                                errorModel.code,
                                errorModel.message,
                                errorModel.errors?.let { errors -> Exception(errors.toString()) }
                            )
                        }
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // Parsed first as RspErrorModel only to read the code; on 10000 the
                            // same text is parsed a second time into the success model.
                            val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                            // The response code decides between success, re-login and failure
                            when (errorModel.code) {
                                10000 -> {
                                    // The anonymous TypeToken subclass keeps the generic
                                    // RspSuccessModel<Any> type, which erasure would otherwise
                                    // drop.
                                    val type = object : TypeToken<RspSuccessModel<Any>>() {}.type
                                    val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<Any>
                                    GlobalScope.launch(Dispatchers.Main) {
                                        onSuccess?.invoke(model)
                                    }
                                }
                                // Shows the request_more toast and clears the message, so
                                // showHttpCode gets an empty string instead of the server text.
                                20000 -> {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        BaseApplication.mApplication?.run {
                                            showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                        }
                                    }
                                    errorModel.message = ""
                                    onError(errorModel)
                                }
                                // For any of these three codes, the first live activity is logged
                                // out when one exists, and the error still reaches onFail.
                                21010, 23401, 20001 -> {
                                    if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                        BaseApplication.liveActivity[0].exitLogout()
                                    }
                                    onError(errorModel)
                                }
                                else -> onError(errorModel)
                            }
                        } catch (e: Exception) {
                            // A parse error or any other exception here closes the dialog and
                            // shows network_low, but onFail is not called.
                            e.printStackTrace()
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                BaseApplication.mApplication?.run {
                                    showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                                }
                            }
                        }
                    }
                }
                // Transport failures reported by the http layer go to onFail, since it is non-null
                // here.
                fail = onFail ?: { _, _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        BaseApplication.mApplication?.run {
                            DialogUtils.cancelLoading()
                            showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                        }
                    }
                }
                if (onFinish != null) {
                    // Hands the dialog-closing callback to the http layer.
                    finish = onFinish
                }
            }
        }
        // Only afterTextChanged does anything; the other two overrides are empty.
        binding.newEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error, and send stays enabled only while the text is a valid
                // email and no countdown is running.
                binding.newEmail.error = null
                // For example, "a@b" fails isEmail and disables send; a valid address still leaves
                // send disabled while counting is true.
                binding.send.isEnabled = !counting && binding.newEmail.text != null && binding.newEmail.text.toString().isEmail()
            }
        })
        // Only afterTextChanged acts; the other two overrides are empty.
        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // With 3 or 5 characters, or before any code was sent, ok stays disabled.
                if (s != null) {
                    // ok needs a code to have been sent and exactly 4 characters typed.
                    binding.ok.isEnabled = sent && s.length == 4
                }
            }
        })
        // Submits the typed code together with the new address.
        binding.ok.setOnClickListener {
            // Unlike the send check, this compares the untrimmed texts exactly: the same address is refused.
            if (binding.email.text.toString() == binding.newEmail.text.toString()) {
                showToastIcon(1, getString(R.string.email_error))
                return@setOnClickListener
            }
            // Closed by the same paths as in the send flow.
            DialogUtils.loading(activity)
            val api = Api.mailCheck
            // The code and the new email are sent untrimmed, as typed.
            val params = OhHttpParams().put("code", binding.code.text.toString())
                .put("email", binding.newEmail.text.toString())
            // Logs the completion event, shows the success toast and reloads the user info.
            val onSuccess: ((RspSuccessModel<Any>) -> Unit)? = {
                firebaseAnalytics().logEvent("setting_modify_email_complete", null)
                showToastIcon(0, getString(R.string.change_success))
                getUserInfo {
                    // The activity closes only when the user-info reload calls back, so the stored
                    // email is refreshed first.
                    finish()
                }
            }
            // Same error mapping as in the send flow.
            val onFail: ((Int, String?, Throwable?) -> Unit)? = { i, s, _ ->
                showHttpCode(i, s ?: "")
            }
            val onFinish: (() -> Unit)? = {
                DialogUtils.cancelLoading()
            }
            val requestTag = ""
            val requestType = HttpRequests.POST
            // Same offline rule as for send: a null application skips the check, and a thrown
            // exception is only printed.
            val context = BaseApplication.mApplication
            if (context != null) {
                try {
                    // Without a connection the request is not sent and the failure is reported at once
                    if (!AbWifiUtil.isConnectivity(context)) {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            context.showToastIcon(
                                2,
                                BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
                            )
                        }
                        // Reports code -1 through onFail, closes the dialog through onFinish and
                        // returns before any request is made.
                        onFail?.invoke(-1, "\u6ca1\u6709\u7f51\u8def", null)
                        AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                        onFinish?.invoke()
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Called again before this request, as in the send flow.
            HttpManager.initOkHttp()
            http {
                url = api
                if (requestTag != null && requestTag != "") {
                    tag = requestTag
                }
                this.requestType = requestType
                if (params != null) {
                    ohhttpparams = params
                }
                // The same code routing as for send; only onSuccess differs.
                success = {
                    val result = it as String
                    val onError: (RspErrorModel) -> Unit = { errorModel ->
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            onFail?.invoke(
                                errorModel.code,
                                errorModel.message,
                                errorModel.errors?.let { errors -> Exception(errors.toString()) }
                            )
                        }
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // Parsed first only for its code; the success case parses the same
                            // text again with a TypeToken.
                            val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                            // The response code decides between success, re-login and failure
                            when (errorModel.code) {
                                10000 -> {
                                    val type = object : TypeToken<RspSuccessModel<Any>>() {}.type
                                    val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<Any>
                                    GlobalScope.launch(Dispatchers.Main) {
                                        onSuccess?.invoke(model)
                                    }
                                }
                                // Shows the request_more toast, clears the message and passes the
                                // error on.
                                20000 -> {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        BaseApplication.mApplication?.run {
                                            showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                        }
                                    }
                                    errorModel.message = ""
                                    onError(errorModel)
                                }
                                // Logs out through the first live activity when there is one, then
                                // reports the error as well.
                                21010, 23401, 20001 -> {
                                    if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                        BaseApplication.liveActivity[0].exitLogout()
                                    }
                                    onError(errorModel)
                                }
                                else -> onError(errorModel)
                            }
                        } catch (e: Exception) {
                            // Parse or other errors close the dialog and show network_low without
                            // calling onFail.
                            e.printStackTrace()
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                BaseApplication.mApplication?.run {
                                    showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                                }
                            }
                        }
                    }
                }
                // onFail is non-null, so it receives transport failures directly.
                fail = onFail ?: { _, _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        BaseApplication.mApplication?.run {
                            DialogUtils.cancelLoading()
                            showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                        }
                    }
                }
                if (onFinish != null) {
                    // Hands the dialog-closing callback to the http layer.
                    finish = onFinish
                }
            }
        }
    }
}
