/*
 * Lets the user change their password. The stored email is read from the local database on the IO
 * dispatcher and written into the form on the main dispatcher. The OK button's enabled state is
 * recalculated after each edit to either watched password field. A click checks the new-password
 * fields, shows a loading dialog, and posts a reset request whose callbacks report the result and
 * dismiss the dialog.
 */
package com.wj.like_this.views.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.http.post
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityChangePassWordBinding
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePasswordActivity : BaseActivity() {
    lateinit var binding: ActivityChangePassWordBinding
    var time = 60
    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.change_password)
        // This local binding shadows the field of the same name; the lambdas below capture the
        // local, and the field is set only at the end.
        val binding = ActivityChangePassWordBinding.bind(contentView)
        lifecycleScope.launch(Dispatchers.IO) {
            // If no user row exists, the email field is left as it is.
            AppDatabase.db.userDao().getUserInfo()?.let {
                // Views may only be touched on the main thread, so the result is posted back
                // there.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.email.setText(it.email)
                }
            }
        }
        // The OK button is enabled only while both passwords have 6 to 14 characters
        val check = {
            binding.ok.isEnabled = binding.oldPassword.length() in 6..14 && binding.newPassword1.length() in 6..14
        }
        // Only oldPassword and newPassword1 are watched, so editing newPassword alone does not
        // recalculate the button state.
        binding.oldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                check()
            }

        })
        binding.newPassword1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                check()
            }

        })
        binding.ok.setOnClickListener {
            // When this condition is false, a pwd_error toast is shown and the handler returns
            // before any dialog or request.
            if (binding.newPassword1.text.toString().length < 6 || binding.newPassword.text.toString() == binding.newPassword1.text.toString()) {
            } else {
                showToastIcon(2, getString(R.string.pwd_error))
                return@setOnClickListener
            }
            // The loading dialog opened here is dismissed by the finish_ callback of the request
            // below.
            DialogUtils.loading(activity)
            Api.reset.post<Any>(
                ohHttpParams = (
                    OhHttpParams()
                        .put("code", "123456")
                        .put("password", binding.newPassword.text.toString())
                        .put("rePassword", binding.newPassword1.text.toString())
                        .put("oldPassword", binding.oldPassword.text.toString())
                        .put("email", binding.email.text.toString())
                ),
                fail_ = { code: Int, errorMessage: String?, throwable: Throwable? ->
                    showHttpCode(code, errorMessage.orEmpty())
                },
                success_ = { it ->
                    showToastIcon(0, getString(R.string.change_success))
                    finish()
                },
                finish_ = {
                    DialogUtils.cancelLoading()
                })


        }
        // Storing the binding here keeps the field and the captured local pointing at the same
        // views.
        this.binding = binding
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_pass_word
    }
}
