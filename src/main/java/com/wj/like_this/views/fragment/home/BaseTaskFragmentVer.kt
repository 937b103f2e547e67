/*
 * Opens InsWebLoginActivity from the fragment's activity, passing type 1 and the model's account
 * as the userName extra.
 */
package com.wj.like_this.views.fragment.home

import androidx.fragment.app.FragmentActivity
import com.wj.baselib.data.InsModel
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.ins.InsWebLoginActivity

fun startInsWebLogin(fragment: BaseTaskFragment, model: InsModel) = fragment.run {
    // The host activity must be a FragmentActivity, or the cast throws.
    AnkoInternals.internalStartActivity(
            activity as FragmentActivity,
            InsWebLoginActivity::class.java,
            arrayOf<Pair<String, Any?>>(
                    "type" to 1,
                    "userName" to model.account
            )
    )
}
