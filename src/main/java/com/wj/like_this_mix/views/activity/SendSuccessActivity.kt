/*
 * When OK is tapped, finishes every activity tracked in BaseApplication.liveActivity and then
 * opens LoginActivity, so the app restarts from login with nothing left on the back stack from
 * that list.
 */
package com.wj.like_this_mix.views.activity

import com.wj.baselib.app.BaseApplication
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivitySendSuccessBinding
import com.wj.like_this.views.activity.login.LoginActivity
import com.wj.like_this.views.base.BaseActivity

class SendSuccessActivity : BaseActivity() {
    lateinit var binding: ActivitySendSuccessBinding

    override fun bindData() {
        showTitle(true)
        val binding_ = ActivitySendSuccessBinding.bind(contentView)
        binding_.ok.setOnClickListener {
            // The loop runs before the start call, so LoginActivity itself is not in the list
            // being finished.
            for (activity in BaseApplication.liveActivity)
                activity.finish()
            AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
        }
        binding = binding_
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_send_success
    }
}
