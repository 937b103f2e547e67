/*
 * Drives a registration screen: it puts live checks on the email and password fields, checks the
 * whole form when the register button is pressed, and posts the registration request. init binds
 * the layout, installs the field listeners through reg, and sets a button handler that runs check
 * before regTo. It also loads a captcha image whose kid is kept on the model, and regTo sends that
 * same kid with the code the user typed. Server replies are parsed off the main thread and routed
 * by their code to success, a toast, logout or the fail callback, with UI work posted back to the
 * main thread.
 */
package com.wj.like_this.views.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.data.save
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.isMix
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.uuid
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isEmail
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityRegBinding
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.views.activity.login.InvitationCodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class RegViewModel : ViewModel() {

    /**
     * Captcha key shared by getCode and regTo; it stays empty until getCode runs, which init
     * triggers at once through performClick.
     */
    var kid = ""

    /**
     * Stops at the first rule that fails, in this order: email, empty password, empty
     * confirmation, short password, short confirmation, mismatch, empty captcha. Only that one
     * field gets an error; for example, password "abc" with confirmation "abcdef" fails the length
     * rule before the mismatch is ever tested.
     */
    private fun check(view: View): Boolean {
        val binding = ActivityRegBinding.bind(view)
        val context = binding.root.context
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()
        val password1 = binding.password1.text.toString()
        val verCode = binding.verCode.text.toString()
        return when {
            email.isNull() || !email.isEmail() -> {
                binding.emailInput.apply {
                    isErrorEnabled = true
                    error = context.getString(R.string.check_your_email2)
                }
                false
            }
            password.isEmpty() -> {
                binding.passwordInput.error = binding.password.context.getString(R.string.pwd_error1)
                false
            }
            password1.isEmpty() -> {
                binding.password1Input.error = binding.password1.context.getString(R.string.pwd_error1)
                false
            }
            password.length < 6 -> {
                binding.passwordInput.error = binding.password.context.getString(R.string.pwd_tip)
                false
            }
            password1.length < 6 -> {
                binding.password1Input.error = binding.password.context.getString(R.string.pwd_tip)
                false
            }
            password != password1 -> {
                binding.password1Input.error = binding.password1.context.getString(R.string.pwd_error2)
                false
            }
            verCode.isEmpty() -> {
                binding.verCodeInput.error = binding.password1.context.getString(R.string.img_code_error)
                false
            }
            else -> true
        }
    }

    private fun reg(
        input: TextInputLayout,
        et: EditText,
        passWord: EditText,
        passWordInput: TextInputLayout,
        passWord1Input: TextInputLayout,
        passWord1: EditText
    ) {
        // The email error appears only when focus leaves a field whose text is not an email;
        // gaining focus, or leaving with a valid email, clears it.
        et.setOnFocusChangeListener { _, hasFocus ->
            if (et.text != null && !et.text.toString().isEmail() && !hasFocus) {
                input.isErrorEnabled = true
                input.error = et.context.getString(R.string.check_your_email2)
                et.isSelected = true
            } else {
                input.error = ""
                et.isSelected = false
            }
        }
        passWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This recomputes on every edit, so the tip shows while fewer than 6 characters are
            // typed and clears at the sixth.
            override fun afterTextChanged(s: Editable?) {
                if (passWord.text.toString().length < 6) {
                    passWordInput.error = et.context.getString(R.string.pwd_tip)
                    passWord.isSelected = true
                } else {
                    passWordInput.error = ""
                    passWord.isSelected = false
                }
            }
        })
        passWord1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Length is tested before equality, so "abc" in both fields shows the length tip. The
            // confirmation is compared only when the confirmation itself changes, so a later edit
            // of the first password leaves this error as it was until check runs on submit.
            override fun afterTextChanged(s: Editable?) {
                if (passWord1.text.toString().length < 6) {
                    passWord1Input.error = et.context.getString(R.string.pwd_tip)
                    passWord1.isSelected = true
                } else if (passWord.text.toString() != passWord1.text.toString()) {
                    passWord1Input.error = et.context.getString(R.string.pwd_error)
                    passWord1.isSelected = true
                } else {
                    passWord1Input.error = ""
                    passWord1.isSelected = false
                }
            }
        })
    }

    /**
     * The context is cast to Activity for the loading dialog, so callers must pass an Activity
     * context. The email is sent as both name and email.
     */
    private fun regTo(
        context: Context,
        email: String,
        pwd: String,
        verCode: String,
        success: () -> Unit = {},
        fail: (Int, String) -> Unit = { _, _ -> }
    ) {
        DialogUtils.loading(context as Activity)
        val register = Api.register
        val params = OhHttpParams().apply {
            put("name", email)
            put("password", pwd)
            put("email", email)
            put("terminal", "android")
            put("meid", context.uuid())
            // The invite code field is added only when InvitationCodeActivity holds a non-null
            // code.
            if (!InvitationCodeActivity.invitationCodeD.isNull())
                put("invite_code", InvitationCodeActivity.invitationCodeD)
            put("captcha_kid", kid)
            put("captcha_code", verCode)
        }
        // Success saves the login email and user data, then waits for getUserInfo to finish before
        // calling success.
        val onSuccess: (RspSuccessModel<UserModel>) -> Unit = {
            Statics.loginUser = email
            it.data.save()
            context.getUserInfo {
                success.invoke()
            }
        }
        val onFail: (Int, String?, Throwable?) -> Unit = { code: Int, msg: String?, exp: Throwable? ->
            try {
                if (code == 20002) {
                    // field errors arrive as JSON: the first key's first message is shown
                    val json = JSONObject(exp!!.message!!)
                    // For a body like {"email":["msg"]} the key is "email" and the shown text is
                    // "msg". A missing exception or a body that is not JSON falls into the catch,
                    // which passes msg instead.
                    val key = json.keys().next()
                    fail.invoke(code, json.getJSONArray(key).getString(0))
                } else {
                    fail.invoke(code, msg.orEmpty())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fail.invoke(code, msg.orEmpty())
            }
        }
        val onFinish: () -> Unit = {
            DialogUtils.cancelLoading()
        }

        // Connectivity pre-check: when there is no connection, the dialog is closed, a toast
        // shows, fail gets code -1, finish runs and no request is made. When mApplication is null,
        // the check is skipped.
        val app = BaseApplication.mApplication
        if (app != null) {
            try {
                if (!AbWifiUtil.isConnectivity(app)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        app.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                    }
                    onFail.invoke(-1, "\u6ca1\u6709\u7f51\u8def", null)
                    AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                    onFinish.invoke()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        HttpManager.initOkHttp()
        http {
            url = register
            requestType = HttpRequests.POST
            ohhttpparams = params
            // Each reply is first parsed as RspErrorModel only to read its code. The success
            // branch parses the same text again with the full generic type.
            this.success = { response ->
                val result = response as String
                val onError: (RspErrorModel) -> Unit = { error ->
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        onFail.invoke(
                            error.code,
                            error.message,
                            if (error.errors != null) Exception(error.errors.toString()) else null
                        )
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (errorModel.code) {
                            10000 -> {
                                val type = object : TypeToken<RspSuccessModel<UserModel>>() {}.type
                                val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<UserModel>
                                GlobalScope.launch(Dispatchers.Main) {
                                    onSuccess.invoke(model)
                                }
                            }
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    val application = BaseApplication.mApplication
                                    if (application != null) {
                                        application.showToastIcon(
                                            2,
                                            application.getString(com.wj.baselib.R.string.request_more)
                                        )
                                    }
                                }
                                // The toast above already told the user, so the fail callback gets
                                // an empty message for these codes.
                                errorModel.message = ""
                                onError.invoke(errorModel)
                            }
                            23401, 20001 -> {
                                // session is no longer valid: log out from the top activity
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    // Only the first entry in liveActivity is logged out, and
                                    // onError still runs afterwards.
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                onError.invoke(errorModel)
                            }
                            else -> onError.invoke(errorModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            onFail.invoke(-1, e.message ?: e.toString(), e)
                        }
                    }
                }
            }
            // Transport failures skip the parsing above and go straight to onFail; finish closes
            // the loading dialog.
            this.fail = onFail
            this.finish = onFinish
        }
    }

    /**
     * A fresh kid is made from the current milliseconds plus "A" (for example "12345A") and
     * appended to the captcha URL. Each tap therefore loads a new image, and only the code from
     * the newest image matches the kid that regTo sends.
     */
    fun ImageView.getCode() {
        kid = System.currentTimeMillis().toString() + "A"
        (Api.getVerCode + kid).intoImage(this)
    }

    fun init(binding: View) {
        val bindingInside = ActivityRegBinding.bind(binding)
        val context = bindingInside.root.context
        reg(
            bindingInside.emailInput,
            bindingInside.email,
            bindingInside.password,
            bindingInside.passwordInput,
            bindingInside.password1Input,
            bindingInside.password1
        )
        // check must pass before any request. After it passes both passwords are equal, so sending
        // password1 is the same as sending password.
        bindingInside.reg.setOnClickListener {
            if (!check(binding)) return@setOnClickListener
            regTo(context, bindingInside.email.text.toString(),
                bindingInside.password1.text.toString(),
                bindingInside.verCode.text.toString(),
                {
                    // On success, the MainActivity of one of two packages is started, chosen by
                    // isMix, in a new task. A non-Activity context does nothing here.
                    if(context is Activity)
                        context.startActivity(
                            Intent()
                                .setClassName(
                                    context,
                                    if (!context.isMix()) "com.wj.like_this.MainActivity" else "com.wj.like_this_mix.MainActivity"
                                )
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }, { code: Int, m: String ->
                    viewModelScope.launch(Dispatchers.Main) {
                        // Field errors of code 20002 are shown under the email field; every other
                        // failure, including the offline case, becomes a toast.
                        if (code == 20002)
                            bindingInside.emailInput.error = m
                        else
                            context.showToastIcon(3, m)
                    }
                })
        }

        bindingInside.imageCode.setOnClick {
            bindingInside.imageCode.getCode()
        }
        // Clicking once at setup loads the first captcha and sets kid before the user can submit.
        bindingInside.imageCode.performClick()
    }
}
