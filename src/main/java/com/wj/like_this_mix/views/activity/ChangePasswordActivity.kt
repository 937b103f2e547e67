/*
 * Enables the confirm button only when the old password and the repeated new password have valid
 * lengths and both new-password fields match. One shared check runs after every edit to any of the
 * three fields, so the button's state always reflects all of them together.
 */
package com.wj.like_this_mix.views.activity

import android.text.Editable
import android.text.TextWatcher
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityChangePassWordBinding
import com.wj.like_this.views.base.BaseActivity

/**
 * Desc : 修改密码
 */

class ChangePasswordActivity : BaseActivity() {

    lateinit var binding: ActivityChangePassWordBinding

    override fun getLayoutId() = R.layout.activity_change_pass_word
    var time = 60

    /*
    * 加载数据
    * */
    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.verify_email)
        binding = ActivityChangePassWordBinding.bind(contentView)

        // `in 6 until 15` accepts lengths 6 through 14, so a 15-character password disables
        // confirm; newPassword's own length is not tested, but the equality test forces it to
        // equal newPassword1's.
        val check = {
            binding.ok.isEnabled = (binding.oldPassword.length() in 6 until 15 &&
                    (binding.newPassword1.length() in 6 until 15) &&
                    binding.newPassword.text.toString() ==
                    binding.newPassword1.text.toString())
        }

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
                // The mismatch error is only set from this field's watcher, so a mismatch caused
                // by editing newPassword only disables confirm and shows no error.
                if (binding.newPassword.text.toString() != binding.newPassword1.text.toString()) {
                    binding.newPassword1.error = getString(R.string.pwd_error)
                }
            }
        })
        binding.newPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                check()
            }
        })


    }
}
