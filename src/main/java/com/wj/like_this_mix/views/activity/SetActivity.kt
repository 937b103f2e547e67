/*
 * A settings screen where one onClick sends four rows to the email, password and
 * Instagram-verification screens. A LiveData user record from AppDatabase keeps the verified badge
 * and the coin icon in step with the stored email verification state. The Instagram row first
 * loads the default account once and only opens verification when one exists.
 */
package com.wj.like_this_mix.views.activity

import android.view.View
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivitySetBinding
import com.wj.like_this.views.activity.VerifyEmailActivity
import com.wj.like_this.views.activity.VerifyInsAccountActivity
import com.wj.like_this.views.base.BaseActivity

class SetActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivitySetBinding

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.settings)

        val binding_ = ActivitySetBinding.bind(contentView)
        binding_.verifyEmail.setOnClickListener(this)
        binding_.changeEmail.setOnClickListener(this)
        binding_.changePassword.setOnClickListener(this)
        binding_.verifyInstagramAccount.setOnClickListener(this)
        // getUser() may return null, in which case nothing is observed and both views keep their
        // layout defaults.
        AppDatabase.db.userDao().getUser()?.observe(this) {
            // Email verify state 2 hides the badge and the coin icon
            if (it != null && it.email_verify_state == 2) {
                binding_.icVerified1.visibility = View.GONE
                // Passing four nulls clears every compound drawable on the view.
                binding_.icon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                binding_.icVerified1.visibility = View.VISIBLE
                // Any state other than 2, or a missing user, shows the badge and puts the coin on
                // the end side.
                binding_.icon.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.pic_coin_small), null)
            }
        }
        binding = binding_
    }

    override fun onClick(v: View?) {
        // Only the four views registered in bindData use this listener, so every id handled here
        // comes from them.
        when (v!!.id) {
            R.id.change_email -> AnkoInternals.internalStartActivity(this, ChangeEmailActivity::class.java, arrayOf())
            R.id.change_password -> AnkoInternals.internalStartActivity(this, ChangePasswordActivity::class.java, arrayOf())
            R.id.verify_email -> AnkoInternals.internalStartActivity(this, VerifyEmailActivity::class.java, arrayOf())
            R.id.verify_instagram_account -> {
                val defaultAccount = AppDatabase.db.insDao().getDefaultAccount()
                defaultAccount?.observe(this) {
                    // The first value removes this activity's observers from that LiveData, so a
                    // later database change cannot open the screen or show the toast again.
                    defaultAccount?.removeObservers(this)
                    if (it != null) {
                        AnkoInternals.internalStartActivity(this, VerifyInsAccountActivity::class.java, arrayOf())
                    } else {
                        // No default account is stored, so the user is told instead of being sent
                        // to verification.
                        showToastIcon(2, getString(R.string.not_set_default))
                    }
                }
            }
        }
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }
}
