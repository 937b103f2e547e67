/*
 * Shows a list of records that the starting intent passes in as a JSON string under "list", with
 * the title picked by the integer "type" extra. bindData parses the records and hands both the
 * list and the same type to ReportListAdapter. It also fills a summary tip and sets up
 * pull-to-refresh. Nothing is fetched here, so the data only changes when the activity is started
 * again.
 */
package com.wj.like_this_mix.views.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.util.GsonUtil
import com.wj.baselib.data.DataRecordModel
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityReportBinding
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this_mix.views.adapter.ReportListAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

class ReportListActivity : BaseActivity() {
    lateinit var binding: ActivityReportBinding

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        val type = intent.getIntExtra("type", -1)
        showTitle(true, 1)
        // A missing "type" extra defaults to -1, which, like any value outside 0 to 4, falls to
        // the likes title.
        title_content.text = when (type) {
            0   -> getString(R.string.follower_gained)
            1 -> getString(R.string.who_blocked_me)
            2   -> getString(R.string.who_unfollowed_me)
            3   -> getString(R.string.not_follow_back)
            4   -> getString(R.string.following_back)
            else -> getString(R.string.likes1)
        }
        title_content.maxEms = 12

        val binding_ = ActivityReportBinding.bind(contentView)

        val recyclerView = binding_.recyclerView
        val adapter_ = ReportListAdapter()
        // The JSON is decoded as an array of DataRecordModel and cast to ArrayList, so the adapter
        // can hold it directly.
        val list = GsonUtil.Gson2ArryList(intent.getStringExtra("list"), Array<DataRecordModel>::class.java) as ArrayList<DataRecordModel>
        adapter_.list = list
        // The tip uses the first record's name and the total count; an empty list leaves it blank.
        if (list.isNotEmpty()) binding_.text.text = String.format(getString(R.string.follow_list_tip), list[0].name, list.size)
        // The adapter gets the same type that chose the title, so the rows and the header describe
        // the same kind of report.
        adapter_.type = type
        adapter_.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
            }
        })
        recyclerView.adapter = adapter_
        binding_.recyclerView.layoutManager = LinearLayoutManager(activity)

        // 刷新
        binding_.refresh.isRefreshing = false
        // The data came from the intent and there is nothing to reload, so a pull only clears the
        // spinner again.
        binding_.refresh.setOnRefreshListener {
            binding_.refresh.isRefreshing = false
        }
        // The lateinit field is assigned last; reading binding before bindData finishes throws
        // UninitializedPropertyAccessException.
        binding = binding_
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }
}
