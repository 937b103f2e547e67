package com.wj.like_this.views.activity

import android.os.CountDownTimer
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.setOnClick
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityVerifyemailBinding
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Verify email: "send" mails a code to the stored email (SendEmailClick), "ok" checks the code
 * (mailCheck) and, once the user info is refreshed, closes the screen (UserInfoLoaded).
 */
class VerifyEmailActivity : BaseActivity() {
    lateinit var binding: ActivityVerifyemailBinding

    /** Seconds the send countdown starts from; each tick writes the seconds left back here. */
    var time = Statics.emailTime

    override fun getLayoutId(): Int = R.layout.activity_verifyemail

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.verify_email)
        binding = ActivityVerifyemailBinding.bind(contentView)
        lifecycleScope.launch(Dispatchers.IO) {
            val user = AppDatabase.db.userDao().getUserInfo() ?: return@launch
            withContext(Dispatchers.Main) { bindEmail(binding, user, this@VerifyEmailActivity) }
        }
        binding.ok.isEnabled = false
        binding.code.doAfterTextChanged { binding.ok.isEnabled = it?.length == 4 }
        binding.ok.setOnClick {
            DialogUtils.loading(activity)
            Api.mailCheck.post<RspSuccessModel<Any?>>(
                OhHttpParams().put("code", binding.code.text.toString())
                    .put("email", binding.email.text.toString()),
                UserInfoLoaded(this), ShowHttpError(this), VerifyEmailDismissLoading
            )
        }
    }

    companion object {
        /**
         * Counts [total] seconds down, once a second: [onTick] gets the seconds left and [onFinish]
         * runs at the end, both on the main thread. Returns the running timer.
         */
        fun countDownCoroutines(total: Long, onTick: (Long) -> Unit, onFinish: () -> Unit): CountDownTimer =
            VerifyEmailCountDownTimer(onTick, onFinish, total * 1000).start()
    }
}
