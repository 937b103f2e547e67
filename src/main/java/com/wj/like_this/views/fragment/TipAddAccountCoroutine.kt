package com.wj.like_this.views.fragment

import androidx.fragment.app.FragmentActivity
import com.wj.baselib.data.InsModel
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.ins.InsUtils
import com.wj.like_this.ins.InsWebLoginActivity
import com.wj.like_this.views.fragment.home.BaseTaskFragment
import kotlinx.coroutines.CoroutineScope

// Without any stored account the web login is opened; otherwise the first task page
// is told to call ver() when no headers are available.
internal class TipAddAccountCoroutine(
    private val userModel: List<InsModel>?,
    private val fragment: HomeFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null list and an empty one both open the login screen.
        if (userModel.isNullOrEmpty()) {
            // The fragment must still be attached here; otherwise the activity cast throws.
            AnkoInternals.internalStartActivity(
                fragment.activity as FragmentActivity,
                InsWebLoginActivity::class.java,
                arrayOf()
            )
        } else {
            InsUtils.init {
                // Only the first child fragment is told, and it must be a BaseTaskFragment.
                if (it.headersModel == null)
                    (fragment.fragments[0] as BaseTaskFragment).ver()
            }
        }
    }

}
