/*
 * Lets the user enter a new email address and starts a countdown on the send button once the
 * address passes the email check. The `time` field is shared by the click handler and both text
 * watchers: 60 means no countdown is running, and lower values mean one is. The countdown's tick
 * callback lowers `time` and its finish callback puts it back to 60. The watchers read `time` to
 * decide whether the send and confirm buttons are enabled, so a code can only be confirmed while a
 * countdown is running.
 */
package com.wj.like_this_mix.views.activity

import android.text.Editable
import android.text.TextWatcher
import com.wj.ktutils.isEmail
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityChangeEmailBinding
import com.wj.like_this.views.activity.VerifyEmailActivity
import com.wj.like_this.views.base.BaseActivity

/**
 * Desc : 修改邮箱
 */

class ChangeEmailActivity : BaseActivity() {

    lateinit var binding: ActivityChangeEmailBinding
    override fun getLayoutId() = R.layout.activity_change_email
    /**
     * Holds 60 while idle; during a countdown it holds the last value passed to onTick, which the
     * watchers compare against 60.
     */
    var time = 60L

    /*
    * 加载数据
    * */
    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.verify_email)
        binding = ActivityChangeEmailBinding.bind(contentView)

        binding.send.setOnClickListener {
            // Empty or malformed input only sets an error on the field; no countdown starts.
            if (binding.newEmail.text.isNull() || !binding.newEmail.text.isEmail()) {
                binding.newEmail.error = binding.newEmail.context.getString(R.string.check_your_email2)
            } else {
                // The countdown starts from the current `time`; each tick stores the remaining
                // value, disables send and shows the number on it, and finish re-enables send and
                // resets `time` to 60.
                VerifyEmailActivity.countDownCoroutines(
                    time,
                    onTick = { resultTime ->
                        time = resultTime
                        binding.send.isEnabled = false
                        binding.send.text = resultTime.toString()
                    },
                    onFinish = {
                        binding.send.isEnabled = true
                        binding.send.text = getString(R.string.verify_code)
                        time = 60
                    }
                )
            }
        }
        binding.newEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error left by a failed send click.
                binding.newEmail.error = null
                // Send is enabled only while no countdown runs and the text is null or passes the
                // email check, so typing cannot re-enable it mid-countdown.
                binding.send.isEnabled = time == 60L &&
                    (binding.newEmail.text == null || binding.newEmail.text.toString().isEmail())
            }
        })

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Confirm needs both a running countdown and exactly four characters; for
                    // example, "1234" with `time` at 45 enables it, but before any send `time` is
                    // 60, so it stays disabled.
                    binding.ok.isEnabled = time < 60 && s.length == 4
                }
            }
        })
    }
}
