/*
 * A click handler for the ad banner dialog that, when the banner holds a web link, logs an
 * analytics event, opens that link in the web screen and closes the dialog.
 */
package com.wj.like_this

import android.view.View
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.BannerModel
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.isNull
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.isUrl
import com.wj.like_this.views.activity.WebActivity

internal class GoNextAdClick(
    private var
    adModel: BannerModel,
    private var
    activity: MainActivity,
    private var
    dialog: MyDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Only link_type 2 with a link that passes both checks is handled; any other banner leaves
        // the dialog open.
        if (!adModel.link.isNull() && adModel.link_type == 2 && adModel.link.isUrl()) {
            activity.firebaseAnalytics().logEvent("activity_notification_click", null)
            AnkoInternals.internalStartActivity(activity, WebActivity::class.java, arrayOf("url" to adModel.link))
            dialog.dismiss()
        }
    }
}
