/*
 * Serves as a success callback that opens ReportListActivity, passing type 5 and the response's
 * cancelled-likes account list, serialized to a JSON string, as extras.
 */
package com.wj.like_this_mix.views.fragment

import androidx.fragment.app.FragmentActivity
import com.obbevio.util.GsonUtil
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.ShowDataModel
import com.wj.ktutils.AnkoInternals
import com.wj.like_this_mix.views.activity.ReportListActivity

internal class GetLikeFragmentCancelledList(
    private val fragment: GetLikeFragment
) : (RspSuccessModel<ShowDataModel>) -> Unit {
    override fun invoke(model: RspSuccessModel<ShowDataModel>) {
        val pairs = arrayOf(
            "type" to 5,
            "list" to GsonUtil.gson2String(model.data.cancelledLikesAccountList)
        )
        // Requires the fragment to be attached, because a null activity fails the FragmentActivity
        // cast.
        AnkoInternals.internalStartActivity(
            fragment.activity as FragmentActivity,
            ReportListActivity::class.java,
            pairs
        )
    }
}
