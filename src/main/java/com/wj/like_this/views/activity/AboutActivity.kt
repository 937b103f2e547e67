/*
 * Shows the about screen with the installed version name and code, and checks the server for a
 * newer build. bindData posts a version request, and only once it succeeds does the update button
 * get a click listener and the unread badge its visibility. Both depend on comparing the server's
 * version number with the local version code. A newer build opens a dialog whose confirm button
 * opens the download link, while an equal or older one shows a toast. onDestroy cancels the
 * pending request by its tag.
 */
package com.wj.like_this.views.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.Tools
import com.wj.baselib.data.UpdateAppModel
import com.wj.baselib.http.Api
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityAboutBinding
import com.wj.like_this.databinding.DialogUpdateBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.base.BaseActivity

class AboutActivity:BaseActivity() {
    private lateinit var binding: ActivityAboutBinding
    override fun getLayoutId() = R.layout.activity_about

    override fun bindData() {
        showTitle(true,1)
        title_content.text = getString(R.string.about_us)
        val ab = ActivityAboutBinding.bind(contentView)
        // Fills the version_app format with the version name first, then the version code.
        ab.version.text = String.format(getString(R.string.version_app),Tools.getAppVersionName(this),Tools.getAppVersionCode(this))
        // binding is assigned before the request is sent because the success callback reads it.
        binding = ab
        // Ask the server for the latest app version; the request is tagged so it can be cancelled in onDestroy
        Api.version.post<RspSuccessModel<UpdateAppModel>>(OhHttpParams().put("terminal","android"), tag = Api.version, success_ = { model ->
            if (model.data.version > Tools.getAppVersionCode(this@AboutActivity)) {
                firebaseAnalytics().logEvent("update_success_show",null)
            }
            binding.update.setOnClickListener {
                // Example: server version 12 against local code 11 opens the dialog, while 11
                // against 11 shows the toast, since the test is strictly greater.
                if (model.data.version > Tools.getAppVersionCode(this@AboutActivity)) {
                    updateDialog(true,model.data.download_link)
                } else showToastIcon(1, getString(R.string.update_app1))
            }

            binding.unRead.visibility = if (model.data.version > Tools.getAppVersionCode(this@AboutActivity)) View.VISIBLE else View.GONE
        })

    }
    private fun updateDialog(isUpdate:Boolean,url:String?) {
        val dialogBinding = DialogUpdateBinding.inflate(layoutInflater)
        val kDialog = DialogUtils.commDialog(activity as Activity,dialogBinding.root)
        val cancel = View.OnClickListener {
            kDialog.cancel()
        }
        dialogBinding.ok.setOnClickListener {
            // A null link makes the confirm button only close the dialog.
            if (url != null) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e : Exception) {
                    // No app can open the link directly, fall back to the in-app browser
                    startActivity<WebActivity>(Pair("url",url))
                }
            }
            kDialog.cancel()
        }

        dialogBinding.close.close.setOnClickListener(cancel)

    }
    override fun onDestroy() {
        super.onDestroy()
        OhHttpClient.getInit().destroyUrl(Api.version)
    }
}
