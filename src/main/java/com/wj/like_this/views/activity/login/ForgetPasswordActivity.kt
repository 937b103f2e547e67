/*
 * Screen that sends an email address to a password-reset endpoint. bindData binds the inflated
 * layout, keeps the send button enabled only while isNull reports the email field as not null, and
 * routes its clicks to onClick. onClick posts the email behind a loading dialog, and on success
 * closes this screen and opens SendSuccessActivity.
 */
package com.wj.like_this.views.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.isNull
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityForgetPasswordBinding
import com.wj.like_this.views.activity.SendSuccessActivity
import com.wj.like_this.views.base.BaseActivity

/**
 * 忘记密码
 */
class ForgetPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in bindData; onClick reads it, so bindData must run before any click.
     */
    lateinit var binding: ActivityForgetPasswordBinding

    override fun getLayoutId(): Int
        = R.layout.activity_forget_password

    override fun bindData() {
        showTitle(true)
        binding = ActivityForgetPasswordBinding.bind(contentView).apply {
            email.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Re-evaluated on every edit, so the button tracks the current field content.
                    send.isEnabled = !email.text.isNull()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            send.setOnClickListener(this@ForgetPasswordActivity)
        }
    }

    override fun onClick(v: View?) {
        // Throws if a null view is passed.
        when (v!!.id) {
            R.id.send -> {
                // Disabled before the request so repeated taps cannot send duplicate posts;
                // finish_ turns it back on.
                binding.send.isEnabled = false
                val email = binding.email.text
                if (email.isNull()) {
                    binding.emailInput.error = getString(R.string.check_your_email2)
                } else {
                    // Clears an error left by an earlier failed check.
                    binding.emailInput.error = ""
                    DialogUtils.loading(activity)
                    // On failure, code 23105 shows the old_password_error string; any other code
                    // shows the server message, or an empty string if it is null.
                    Api.forget.post<Any>(
                            ohHttpParams = OhHttpParams().apply { put("email", email) },
                            fail_ = { code, msg, _ ->
                                showToastIcon(1,
                                        if (code == 23105) getString(R.string.old_password_error) else msg.orEmpty())
                            },
                            finish_ = {
                                binding.send.isEnabled = true
                                DialogUtils.cancelLoading()
                            },
                            success_ = {
                        finish()
                        startActivity<SendSuccessActivity>()
                    })
                }
            }
        }
    }
}
