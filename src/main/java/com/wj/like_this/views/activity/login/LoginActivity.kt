/*
 * Runs the login screen. bindData clears the stored tokens, wires the click handlers and live
 * input checks onto the inflated layout, and may show a forced-logout dialog or prefill the last
 * user name. onClick routes each button. Login hands the root view to LoginViewModel, and on
 * success fetches user info before opening MainActivity and closing this screen. onClick reads the
 * binding field, which bindData assigns only at its end.
 */
package com.wj.like_this.views.activity.login

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.getKey
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.DialogUtils
import com.wj.ktutils.isEmail
import com.wj.ktutils.isNull
import com.wj.ktutils.startActivity
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityLoginBinding
import com.wj.like_this.databinding.DialogForceLogoutBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity(), View.OnClickListener {

    val viewModel by viewModels<LoginViewModel>()
    lateinit var binding: ActivityLoginBinding

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun bindData() {
        val binding = ActivityLoginBinding.bind(contentView).apply {
            forgetPassword.setOnClickListener(this@LoginActivity)
            signUp.setOnClickListener(this@LoginActivity)
            login.setOnClickListener(this@LoginActivity)
            privacyPolicy.setOnClickListener(this@LoginActivity)
        }
        Statics.apply {
            // Tokens are cleared every time this screen binds, so no earlier session is carried
            // into a new login.
            refresh_token = null
            token = null
        }
        // 被强制退出
        if (intent.hasExtra("logout")) {
            // The dialog is built on the first entry of BaseApplication.liveActivity, not on this
            // activity.
            val ac = BaseApplication.liveActivity[0] as Activity
            val dialogBinding = DialogForceLogoutBinding.inflate(LayoutInflater.from(ac))
            val dialog = DialogUtils.commDialog(ac, dialogBinding.root)
            dialogBinding.cancel.setOnClickListener { dialog.cancel() }
            dialog.setOnCancelListener { dialog.cancel() }
        }

        // 自动填充登录用户名
        if (!intent.hasExtra("type") && !Statics.loginUser.isNull()) binding.userName.setText(Statics.loginUser!!)
        // The check runs only when focus leaves the field. A non-email value sets the error text
        // and selected state. Regaining focus clears them.
        binding.userName.setOnFocusChangeListener { _, hasFocus ->
            if (!binding.userName.text.toString().isEmail() && !hasFocus) {
                binding.userNameInput.isErrorEnabled = true
                binding.userNameInput.error = binding.userName.context.getString(R.string.check_your_email2)
                binding.userName.isSelected = true
            } else {
                binding.userNameInput.error = ""
                binding.userName.isSelected = false
            }
        }
        binding.pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fewer than six characters shows pwd_tip: "abc" (length 3) is flagged, while
                // "abcdef" (length 6) clears the error.
                if (binding.pwd.text != null && binding.pwd.length() < 6) {
                    binding.pwdInput.error = getString(R.string.pwd_tip); binding.pwd.isSelected = true
                } else {
                    binding.pwdInput.error = ""; binding.pwd.isSelected = false
                }
            }
        })
        // Assigned last. onClick reads this lateinit field, so a click handled before bindData
        // finishes would throw.
        this.binding = binding
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.forget_password -> startActivity<ForgetPasswordActivity>()
            R.id.login -> {
                // The callbacks are nested: user info loads first, then MainActivity starts and
                // this activity finishes, so Back does not return to login.
                viewModel.login(binding.root) {
                    getUserInfo {
                        startActivity<MainActivity>()
                        finish()
                    }
                }
            }
            R.id.sign_up -> {
                firebaseAnalytics().logEvent("click_signup", null)
                startActivity<RegActivity>()
            }
            // 读取隐私政策地址后打开网页
            R.id.privacy_policy -> lifecycleScope.launch(Dispatchers.Default) {
                // The config query runs on Dispatchers.Default. The url is null if allInfo returns
                // null, and it is passed on unchanged.
                val url = AppDatabase.db.configDao().allInfo()?.getKey("privacy_greement_internet_address")
                // Starting WebActivity is moved back to the main dispatcher.
                lifecycleScope.launch(Dispatchers.Main) {
                    startActivity<WebActivity>("url" to url)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
