/*
 * Registration screen that wires the privacy-policy, invitation and login views to one click
 * handler, passes its root view to RegViewModel, and shows any invitation code kept in
 * InvitationCodeActivity's static invitationCodeD. The binding field is read in onResume, so
 * bindData must have assigned it before then. The static code is shared across screens and is
 * reset when this one is destroyed.
 */
package com.wj.like_this.views.activity.login

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbevio.util.AndroidKeyboardHeight
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityRegBinding
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.RegViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityRegBinding

    override fun getLayoutId() = R.layout.activity_reg
    private val vm by viewModels<RegViewModel>()

    override fun bindData() {
        showTitle(true)
        AndroidKeyboardHeight.assistActivity(this)

        val binding = ActivityRegBinding.bind(contentView)
        arrayListOf(
            binding.privacyPolicy,
            binding.invitation,
            binding.login
        ).forEach { it.setOnClickListener(this@RegActivity) }
        vm.init(binding.root)
        // Stored only after listeners and view model are set up; onResume reads this lateinit
        // field and throws if it is still unassigned.
        this.binding = binding
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.privacy_policy -> {
                lifecycleScope.launch(Dispatchers.Default) {
                    // The config lookup runs on a background dispatcher; if allInfo() returns
                    // null, key is null and is still passed as the url extra.
                    val key = AppDatabase.db.configDao().allInfo()?.getKey("privacy_greement_internet_address")

                    // Starting an activity is done back on the main dispatcher.
                    lifecycleScope.launch(Dispatchers.Main) {

                        startActivity<WebActivity>("url" to key)
                    }
                }
            }

            R.id.invitation -> {
                startActivity<InvitationCodeActivity>()
            }
            R.id.login -> {
                // Finishing first means Back from the login screen will not return here.
                finish()
                startActivity<LoginActivity>()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared code stops a later registration screen from showing a stale
        // invitation.
        InvitationCodeActivity.invitationCodeD = ""
    }


    override fun onResume() {
        super.onResume()
        // With an empty code, the label and underline use R.color.text; with a code such as "ABC",
        // the label becomes invitation_code2 formatted with "ABC" and both turn R.color.red1.
        if (InvitationCodeActivity.invitationCodeD.isNullOrEmpty()) {
            binding.invitation.apply {
                setTextColor(resources.getColor(R.color.text))
            }
            binding.line1.setBackgroundResource(R.color.text)
        } else {
            binding.invitation.apply {
                text = getString(R.string.invitation_code2).format(InvitationCodeActivity.invitationCodeD)
                setTextColor(resources.getColor(R.color.red1))
            }
            binding.line1.setBackgroundResource(R.color.red1)
        }
    }
}
