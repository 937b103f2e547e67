/*
 * Shows a paged reward history that RewardHistoryViewModel loads into historyTaskList. One
 * observer handles every result. The first non-empty page builds the adapter and hooks up
 * loadMore. Later pages replace the list when viewModel.pageNumber is 0 and append otherwise, and
 * each delivered page raises pageNumber by one. An empty or null page sets the PageAdapter's
 * isFinish flag, and loadMore checks that flag before asking the view model for more.
 * Pull-to-refresh calls getList with true again.
 */
package com.wj.like_this_mix.views.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.wj.baselib.utils.loadMore
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityRewardHistoryBinding
import com.wj.like_this_mix.views.adapter.AdapterRewardHistory
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.base.PageAdapter
import com.wj.like_this.views.viewmodel.RewardHistoryViewModel
import com.wj.ui.interfaces.RecyerViewItemListener

class RewardHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityRewardHistoryBinding
    val viewModel: RewardHistoryViewModel by viewModels()

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.reward_history)

        val binding_ = ActivityRewardHistoryBinding.bind(contentView)
        viewModel.getList(this, true)
        viewModel.historyTaskList.observe(this) {
            // An empty result before any adapter exists finds a null adapter, so nothing is marked
            // and the list stays blank.
            if (it.isNullOrEmpty()) {
                (binding_.recyclerView.adapter as PageAdapter?)?.isFinish = true
            }
            else {
                // The adapter, click handler and scroll hook are created only once, on the first
                // non-empty page, so loadMore is never registered twice.
                if (binding_.recyclerView.adapter == null) {
                    val recyclerView = binding_.recyclerView
                    val adapter_ = AdapterRewardHistory()
                    adapter_.list = it
                    viewModel.pageNumber += 1
                    adapter_.setOnItemClickListener(object : RecyerViewItemListener {
                        override fun click(view: View, position: Int) {
                            // Every row opens HistoryDetailActivity with no extras, so the tapped
                            // position does not change the target.
                            AnkoInternals.internalStartActivity(this@RewardHistoryActivity, HistoryDetailActivity::class.java, arrayOf())
                        }
                    })
                    recyclerView.adapter = adapter_
                    binding_.recyclerView.layoutManager = LinearLayoutManager(activity)
                    binding_.recyclerView.loadMore {
                        // While isFinish is true, scrolling to the end sends no request; a later
                        // non-empty page clears the flag again.
                        if ((binding_.recyclerView.adapter as PageAdapter?)?.isFinish != true) {
                            viewModel.getList(this@RewardHistoryActivity, false)
                        }
                    }
                }
                else {
                    (binding_.recyclerView.adapter as AdapterRewardHistory?)?.let { adapter ->
                        if (viewModel.pageNumber == 0)
                            // With pageNumber 0 the incoming list replaces the old one; for
                            // example, pages of 10 then 10 give 20 rows, while a page at 0 resets
                            // to 10.
                            adapter.list = it
                        else
                            adapter.list.addAll(it)
                        adapter.notifyDataSetChanged()
                        viewModel.pageNumber += 1
                        // Clearing isFinish lets paging resume after an earlier empty page had
                        // stopped it.
                        adapter.isFinish = false
                    }
                }
            }
            // The spinner stops on every delivery, including empty ones, so a refresh with no data
            // does not leave it spinning.
            binding_.refresh.isRefreshing = false
        }

        // 刷新
        binding_.refresh.setColorSchemeResources(R.color.red)
        binding_.refresh.setOnRefreshListener {
            viewModel.getList(this, true)
        }
        binding = binding_
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_reward_history
    }
}
