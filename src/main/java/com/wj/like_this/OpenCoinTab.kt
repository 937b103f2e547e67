/*
 * Logs a coin tab analytics event, then opens the given url in the web screen from the main
 * activity.
 */
package com.wj.like_this

import com.wj.ktutils.AnkoInternals
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.activity.WebActivity

internal fun openCoinTab(
    activity: MainActivity,
    url : String
) {
    activity.firebaseAnalytics().logEvent("tab_coin", null)
    AnkoInternals.internalStartActivity(activity, WebActivity::class.java, arrayOf("url" to url))
}
