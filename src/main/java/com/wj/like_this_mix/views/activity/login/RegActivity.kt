/*
 * Shows the registration screen with its title bar. bindData binds the inflated layout and passes
 * the root view to RegViewModel, which sets up the form. It makes this activity the click listener
 * only for the privacy policy link. A tap on that link reads the stored privacy address off the
 * main thread and opens it in WebActivity from the main dispatcher.
 */
package com.wj.like_this_mix.views.activity.login

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbevio.util.AndroidKeyboardHeight
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityRegMBinding
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.RegViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityRegMBinding
    private val viewModel by viewModels<RegViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_reg_m

    override fun bindData() {
        showTitle(true)
        AndroidKeyboardHeight.assistActivity(this)
        binding = ActivityRegMBinding.bind(contentView)

        with(binding) {
            // The view model receives the whole root view, so the form's own listeners are set
            // there, and onClick here handles only privacy_policy.
            viewModel.init(root)
            privacyPolicy.setOnClickListener(this@RegActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Reads the privacy policy address from the stored config and opens it in the web page
            R.id.privacy_policy -> lifecycleScope.launch(Dispatchers.Default) {
                // The query runs on Dispatchers.Default; a null config gives a null url, which is
                // still sent as the "url" extra after switching to Main.
                val url = AppDatabase.db.configDao().allInfo()?.getKey("privacy_address_mj")
                lifecycleScope.launch(Dispatchers.Main) {
                    AnkoInternals.internalStartActivity(this@RegActivity, WebActivity::class.java, arrayOf("url" to url))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
