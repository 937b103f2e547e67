/*
 * Runs the coins screen: the title bar's right-hand view shows the user's coin count, and a tip
 * shows the daily share award. Both values load asynchronously, from a database observer and a
 * background config read. The share and email buttons each show a loading dialog, post to
 * Api.share with their own type (7 or 6) and pick one random text from the returned list. The
 * share button hands that text to share(); the email button copies it and opens a mail chooser.
 */
package com.wj.like_this.views.activity

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbViewUtil
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.copy
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityCoinsBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.share
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CoinsActivity : BaseActivity(){

    override fun getLayoutId(): Int = R.layout.activity_coins
    lateinit var binding: ActivityCoinsBinding

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.coins)
        other.textSize = 9f
        other.gravity = Gravity.CENTER
        other.compoundDrawablePadding = AbViewUtil.dp2px(this@CoinsActivity, 5f)
        other.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.pic_coin_small), null, null, null)
        // Runs again on every change to the stored user, so the coin count stays current without a
        // refresh.
        AppDatabase.db.userDao().getUser()?.observe(this) {
            other.text = it.coin.num2thousand()
        }

        val b = ActivityCoinsBinding.bind(contentView)
        // The config is read off the main thread, so the text is set in a separate Main coroutine;
        // inside it, this@apply is the value found for the key.
        lifecycleScope.launch(Dispatchers.Default){
            AppDatabase.db.configDao().allInfo()?.apply {
                getKey("everyday_share_award_coin")?.apply {
                    lifecycleScope.launch(Dispatchers.Main) {
                        b.text1.text = String.format(getString(R.string.share_tip1), this@apply)
                    }
                }
            }
        }

        b.share.setOnClick{
            DialogUtils.loading(activity)
            // 获取分享文案后随机选一条分享
            Api.share.post<RspSuccessModel<ArrayList<String>>>(
                OhHttpParams().put("type", 7).put("terminal", "android"), {
                // The empty check matters because random() on an empty range throws; with three
                // texts, the index is 0, 1 or 2.
                if (!it.data.isNullOrEmpty()) {
                    val appName = getString(R.string.app_name)
                    this@CoinsActivity.share(appName, it.data[(0 until it.data.size).random()])
                }
                // The loading dialog is cancelled inside the response callback, even when no text
                // came back.
                DialogUtils.cancelLoading()
            })
        }

        b.email.setOnClick {
            firebaseAnalytics().logEvent("coin_email_share_click", null)
            DialogUtils.loading(activity)
            // 获取分享文案后随机选一条复制并通过邮件发送
            Api.share.post<RspSuccessModel<ArrayList<String>>>(
                OhHttpParams().put("type", 6).put("terminal", "android"), {
                if (!it.data.isNullOrEmpty()) {
                    // Assigning temp inside apply compiles because apply runs its block exactly
                    // once, in place.
                    var temp: String
                    this@CoinsActivity.showToastIcon(0, getString(R.string.share_tip7))
                    it.data[(0 until it.data.size).random()].apply {
                        temp = this
                        this@CoinsActivity.copy(temp)
                    }

                    Intent(Intent.ACTION_SENDTO).apply {
                        // A mailto: URI with ACTION_SENDTO limits the chooser to email apps.
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        putExtra(Intent.EXTRA_TEXT, temp)
                    }.run {
                        startActivity(Intent.createChooser(this, "Select email application."))
                    }
                }
                DialogUtils.cancelLoading()
            })
        }

        // binding is lateinit, so reading it before bindData has run throws.
        binding = b
    }
}
