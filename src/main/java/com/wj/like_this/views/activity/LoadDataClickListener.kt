/*
 * Handles a tap on the splash ad: sets the activity's clickAd flag, calls start(), and opens
 * WebActivity with the ad link passed as "url".
 */
package com.wj.like_this.views.activity

import android.view.View
import com.wj.baselib.data.BannerModel
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.utils.isUrl

/**
 * 说明：开屏广告点击跳转回调
 */
class LoadDataClickListener(private val activity: AppLoadingActivity,
                            private val ad: BannerModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.apply {
            clickAd = true
            start()
            // A link failing isUrl() opens nothing beyond start().
            if (ad.link.isUrl())
                AnkoInternals.internalStartActivity(this, WebActivity::class.java, arrayOf("url" to ad.link))
        }
    }
}
