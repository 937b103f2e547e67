/*
 * Runs the login screen. bindData binds the views, makes this activity the click listener for four
 * buttons, and adds watchers that flag the email and password fields as the user types. onClick
 * routes each tap. Two buttons open other screens. Login passes the root view to LoginViewModel;
 * once it calls back, user info is loaded, then MainActivity opens and this screen closes. The
 * privacy link reads a stored address off the main thread and opens it in WebActivity. binding is
 * lateinit, so bindData must run before any listener fires.
 */
package com.wj.like_this_mix.views.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbevio.util.AndroidKeyboardHeight
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.baselib.utils.exitLogout
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.isEmail
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityLoginMBinding
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.LoginViewModel
import com.wj.like_this_mix.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in bindData from contentView; the watchers and onClick all read it.
     */
    lateinit var binding: ActivityLoginMBinding
    /**
     * Created lazily by the viewModels delegate and scoped to this activity, so the same
     * LoginViewModel is kept across configuration changes.
     */
    val viewModel by viewModels<LoginViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_login_m
    override fun bindData() {
        AndroidKeyboardHeight.assistActivity(this)
        // Binds the content view that is already inflated instead of inflating a new one, so the
        // layout from getLayoutId must hold every view used here.
        binding = ActivityLoginMBinding.bind(contentView)
        with(binding) {
            // Each of these ids is matched in onClick, so a new button needs both a listener here
            // and a branch there.
            forgetPassword.setOnClickListener(this@LoginActivity)
            signUp.setOnClickListener(this@LoginActivity)
            login.setOnClickListener(this@LoginActivity)
            privacyPolicy.setOnClickListener(this@LoginActivity)
        }

        exitLogout(false)

        // Rechecks the whole field after every edit: text that isEmail rejects shows the
        // check_your_email2 error and selects the field, and accepted text clears the error and
        // deselects it.
        binding.userName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!binding.userName.text.toString().isEmail()) {
                    binding.userNameInput.isErrorEnabled = true
                    binding.userNameInput.error = binding.userName.context.getString(R.string.check_your_email2)
                    binding.userName.isSelected = true
                } else {
                    binding.userNameInput.error = ""
                    binding.userName.isSelected = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Length check example: five characters shows pwd_tip and selects the field, while
                // six or more clears the error.
                if (binding.pwd.text != null && binding.pwd.length() < 6) {
                    binding.pwdInput.error = getString(R.string.pwd_tip)
                    binding.pwd.isSelected = true
                } else {
                    binding.pwdInput.error = ""
                    binding.pwd.isSelected = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.forget_password -> AnkoInternals.internalStartActivity(this, ForgetPasswordActivity::class.java, emptyArray())
            R.id.sign_up -> AnkoInternals.internalStartActivity(this, RegActivity::class.java, emptyArray())
            // The view model gets the root view; MainActivity starts and this activity finishes
            // only inside the getUserInfo callback, so the screen stays open unless both steps
            // call back.
            R.id.login -> viewModel.login(binding.root) {
                getUserInfo {
                    AnkoInternals.internalStartActivity(this@LoginActivity, MainActivity::class.java, emptyArray())
                    finish()
                }
            }
            // Reads the privacy policy address from the stored config and opens it in the web page
            R.id.privacy_policy -> lifecycleScope.launch(Dispatchers.Default) {
                // Runs on Dispatchers.Default so the database query stays off the main thread; if
                // allInfo returns null, the safe call leaves url null and that null is still
                // passed as the "url" extra.
                val url = AppDatabase.db.configDao().allInfo()?.getKey("privacy_address_mj")
                // Switches back to the main dispatcher before starting WebActivity.
                lifecycleScope.launch(Dispatchers.Main) {
                    AnkoInternals.internalStartActivity(this@LoginActivity, WebActivity::class.java, arrayOf("url" to url))
                }
            }
        }
    }
}
