/*
 * Shows a confirmation screen whose button finishes every activity in BaseApplication.liveActivity
 * and then opens LoginActivity, passing the extra "type" set to 1.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.app.BaseApplication
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivitySendSuccessBinding
import com.wj.like_this.views.activity.login.LoginActivity
import com.wj.like_this.views.base.BaseActivity

class SendSuccessActivity : BaseActivity() {
    lateinit var binding: ActivitySendSuccessBinding
    override fun getLayoutId(): Int
        = R.layout.activity_send_success

    override fun bindData() {
        showTitle(true)

        binding = ActivitySendSuccessBinding.bind(contentView)
        binding.ok.setOnClickListener {
            BaseApplication.liveActivity.forEach {
                it.finish()
            }
            // The login screen starts after the other screens are finished, so going back cannot
            // return to them.
            AnkoInternals.internalStartActivity(
                this,
                LoginActivity::class.java,
                arrayOf<Pair<String, Any?>>("type" to 1)
            )
        }
    }
}
