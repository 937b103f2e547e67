/*
 * Shows a web page inside the activity using AgentWeb. Before the page loads, it reads the stored
 * user to save the coin balance and to put the invite code into the URL from the "url" extra. The
 * page's JavaScript calls into the activity through the bridge registered as "SocialMax". The
 * bridge returns the coin string or starts a share flow: it fetches share texts from the server,
 * copies one picked at random, and opens a share sheet or a mail app. Back, pause, resume and
 * destroy events go to the AgentWeb instance, which stays null until the main-thread launch has
 * run.
 */
package com.wj.like_this.views.activity

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.copy
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityWebBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.share
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.just.agentweb.AgentWeb

class WebActivity : BaseActivity() {

    private var mAgentWeb: AgentWeb? = null
    /**
     * Stays empty when no user row exists, so getCoins then hands the page an empty string.
     */
    private var coins: String = ""
    lateinit var binding: ActivityWebBinding

    override fun getLayoutId(): Int
        = R.layout.activity_web

    override fun bindData() {
        showTitle(true, 1)
        binding = ActivityWebBinding.bind(contentView)
        lifecycleScope.launch(Dispatchers.Default) {
            val userInfo = AppDatabase.db.userDao().getUserInfo()
            // The "!!" throws if the activity was started without a "url" extra. Without a stored
            // user, the "{INVITE_CODE}" placeholder is left in the URL unchanged.
            var url = intent.getStringExtra("url")!!
            if (userInfo != null) {
                coins = userInfo.coin
                url = url.replace("{INVITE_CODE}", userInfo.invite_code!!)
            }
            delay(100)
            // The web view has to be built on the main thread
            lifecycleScope.launch(Dispatchers.Main) {
                // This is the only place mAgentWeb is assigned. Lifecycle or back events that
                // arrive earlier find it null and skip the web view.
                mAgentWeb = AgentWeb.with(this@WebActivity)
                    .setAgentWebParent(binding.container, ViewGroup.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setMainFrameErrorView(layoutInflater.inflate(R.layout.web_error_layout, null))
                    .addJavascriptInterface("SocialMax", Java2Js())
                    .createAgentWeb()
                    .ready()
                    .go(url)
            }
        }
    }

    /** Bridge exposed to the page's JavaScript. */
    inner class Java2Js {
        /**
         * WebView calls bridge methods on its own background thread, not the main thread.
         */
        @JavascriptInterface
        fun getCoins(): String = coins

        @JavascriptInterface
        fun share(type: Int) {
            // Type 0 asks the server for share type 7 and opens the general share sheet. Any other
            // value logs an analytics event, asks for type 6 and opens an email chooser.
            when (type) {
                0 -> {
                    val activity = activity
                    DialogUtils.loading(activity)
                    val url = Api.share
                    val params = OhHttpParams()
                        .put("type", 7)
                        .put("terminal", "android")
                    // The loading dialog is closed inside the success callback, after the data
                    // check, so null or empty data only closes it.
                    url.post(ohHttpParams = params, success_ = { rspSuccessModel: RspSuccessModel<ArrayList<String>> ->
                        rspSuccessModel.data?.apply {
                            if (isNotEmpty()) {
                                this@WebActivity.showToastIcon(0, getString(R.string.share_tip7))
                                // Picks one text at random; with three texts, k is 0, 1 or 2.
                                val k = (0 until this.size).random()
                                val copy = this[k]
                                this@WebActivity.copy(copy)
                                this@WebActivity.share(getString(R.string.app_name), copy)
                            }
                        }
                        DialogUtils.cancelLoading()
                    })
                }
                else -> {
                    this@WebActivity.firebaseAnalytics().logEvent("coin_email_share_click", null)
                    val activity = activity
                    DialogUtils.loading(activity)
                    val url = Api.share
                    val params = OhHttpParams()
                        .put("type", 6)
                        .put("terminal", "android")
                    url.post(ohHttpParams = params, success_ = { rspSuccessModel: RspSuccessModel<ArrayList<String>> ->
                        rspSuccessModel.data?.apply {
                            if (isNotEmpty()) {
                                this@WebActivity.showToastIcon(0, getString(R.string.share_tip7))
                                val k = (0 until this.size).random()
                                val copy = this[k]
                                this@WebActivity.copy(copy)

                                // SENDTO with a bare "mailto:" URI limits the chooser to apps that
                                // handle email.
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse("mailto:")
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                                intent.putExtra(Intent.EXTRA_TEXT, copy)
                                startActivity(Intent.createChooser(intent, "Select email application."))
                            }
                        }
                        DialogUtils.cancelLoading()
                    })
                }
            }
        }
    }

    override fun onBackPressed() {
        // back() returns true when the web view moved back in its own history; only otherwise does
        // the activity handle Back itself.
        if (mAgentWeb?.back() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is torn down before the activity's own destroy logic runs.
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}
