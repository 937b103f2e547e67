/*
 * After a verify email is sent, starts the activity's countdown from its current time and locks
 * the send button, which shows the seconds left. On finish, the button is unlocked, its text is
 * restored and time is reset to Statics.emailTime.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityVerifyemailBinding

/**
 * 验证邮件发送成功后开始倒计时，并提示已发送。
 */
class VerifyEmailSentCallback(
    private val activity: VerifyEmailActivity,
    private val binding: ActivityVerifyemailBinding
) : (RspSuccessModel<Any>) -> Unit {
    override fun invoke(it: RspSuccessModel<Any>) {
        // Each tick stores the remaining count back in activity.time. The toast below is shown
        // right after the countdown starts, not when it ends.
        VerifyEmailActivity.countDownCoroutines(
            activity.time,
            onTick = {
                activity.time = it
                binding.send.isEnabled = false
                binding.send.text = "${it}"
            },
            onFinish = {
                binding.send.isEnabled = true
                binding.send.text = activity.getString(R.string.verify_code)
                activity.time = Statics.emailTime
            })
        activity.showToastIcon(
            0,
            activity.getString(R.string.send_email_tip)
        )
    }
}
