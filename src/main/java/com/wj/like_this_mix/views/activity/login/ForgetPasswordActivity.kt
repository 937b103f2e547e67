/*
 * Screen where a user submits an email address to request a password reset. bindData attaches the
 * layout to binding, keeps send enabled only while the email text passes isNull, and makes the
 * activity the click handler. onClick checks the text again and then either sets an error on
 * emailInput or posts the address to Api.forget, opening SendSuccessActivity from the success
 * callback.
 */
package com.wj.like_this_mix.views.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.ktutils.isNull
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityForgetPasswordBinding
import com.wj.like_this.views.activity.SendSuccessActivity
import com.wj.like_this.views.base.BaseActivity

class ForgetPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in bindData; onClick reads it, so a click before bindData runs would hit an
     * uninitialized lateinit property.
     */
    lateinit var binding: ActivityForgetPasswordBinding

    override fun getLayoutId(): Int = R.layout.activity_forget_password

    override fun bindData() {
        showTitle(true)
        binding = ActivityForgetPasswordBinding.bind(contentView).apply {
            email.addTextChangedListener(object :TextWatcher{
                // This runs after every edit, so the button state always follows the current text.
                override fun afterTextChanged(s: Editable?) { send.isEnabled=!email.text.isNull() }
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            send.setOnClickListener(this@ForgetPasswordActivity)
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.send->{
                binding.apply {
                    val userText=email.text
                    // The watcher already gates the button, but the text is checked again at send
                    // time.
                    if(userText.isNull()){
                        emailInput.error=getString(R.string.check_your_email2)
                    }else{
                        // Clears any error left from an earlier empty attempt before the request
                        // goes out.
                        emailInput.error=""
                        Api.forget.post<RspSuccessModel<String>>(
                            ohHttpParams = OhHttpParams().apply {
                                put("email", userText)
                            }, success_ = { _: RspSuccessModel<String> ->
                            startActivity<SendSuccessActivity>()
                        })
                    }
                }

            }
        }
    }
}
