/*
 * Success callback for a list of strings. If the list is non-empty, it picks one entry at random
 * and passes it to share along with the app name. A null or empty list does nothing.
 */
package com.wj.like_this.views.activity

import android.app.Activity
import com.wj.baselib.data.RspSuccessModel
import com.wj.like_this.R
import com.wj.like_this.utils.share

internal class ShareRandomUrl(
    private val activity: VerifyEmailActivity
) : (RspSuccessModel<ArrayList<String>>) -> Unit {

    override fun invoke(it: RspSuccessModel<ArrayList<String>>) {
        val data = it.data
        if (!data.isNullOrEmpty()) {
            val context: Activity = activity
            val name = context.getString(R.string.app_name)
            // With three entries, (0 until 3).random() gives 0, 1 or 2, so the index always stays
            // in range.
            val i = (0 until data.size).random()
            context.share(name, data[i])
        }
    }

}
