package com.wj.like_this_mix.views.fragment

import androidx.fragment.app.FragmentActivity
import com.obbevio.util.GsonUtil
import com.wj.baselib.data.ChartsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.data.ShowDataModel
import com.wj.baselib.http.post
import com.wj.ktutils.AnkoInternals
import com.wj.like_this_mix.views.activity.ChartListActivity

internal class GetLikeFragmentChartsHandler(private val fragment: GetLikeFragment) :
    (RspSuccessModel<ChartsModel>) -> Unit {
    // The option chosen when the request was sent, not when its answer arrives.
    private val chosen = fragment.choose

    override fun invoke(it: RspSuccessModel<ChartsModel>) {
        // Any value below 4 except -1 opens the chart list. 0 is day, 1 is week, 2 is month, and
        // everything else here is year. 4 requests statistics, and other values do nothing.
        if (chosen != -1 && chosen < 4) {
            AnkoInternals.internalStartActivity(
                fragment.activity as FragmentActivity,
                ChartListActivity::class.java,
                arrayOf("type" to chosen,
                    "list" to chosen.let { choose ->
                        when (choose) {
                            0 -> GsonUtil.gson2String(it.data.day.data)

                            1 -> GsonUtil.gson2String(it.data.week.data)
                            2 -> GsonUtil.gson2String(it.data.month.data)
                            else -> GsonUtil.gson2String(it.data.year.data)
                        }
                    })
            )
        } else if (chosen == 4) {
            	//获取数据统计
            val url = Api.majStatistics

            // The statistics result is handled separately by GetLikeFragmentCancelledList.
            url.post<RspSuccessModel<ShowDataModel>>(success_ = GetLikeFragmentCancelledList(fragment = fragment))
        }
    }
}
