/*
 * Shows the reward history as a paged list with a loading animation, pull-to-refresh and
 * load-more. bindData asks the view model for the first page, then reacts to each delivery of
 * historyTaskList. The first non-empty delivery creates the adapter and hooks up load-more. Later
 * deliveries replace the rows or append to them, depending on viewModel.pageNumber. An empty
 * delivery marks the adapter finished, which stops further load-more requests until new rows
 * arrive.
 */
package com.wj.like_this.views.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.wj.baselib.utils.loadMore
import com.wj.eventbus.WjEventBus
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityRewardHistoryBinding
import com.wj.like_this.views.adapter.AdapterRewardHistory
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.base.PageAdapter
import com.wj.like_this.views.viewmodel.RewardHistoryViewModel
import com.wj.ui.interfaces.RecyerViewItemListener

class RewardHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityRewardHistoryBinding
    val viewModel: RewardHistoryViewModel by viewModels()
    override fun getLayoutId(): Int
        = R.layout.activity_reward_history

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.reward_history)
        binding = ActivityRewardHistoryBinding.bind(contentView)
        binding.ok.setOnClickListener {
            // Before closing, the screen posts the "change_to_Follow" event with 0 to the event
            // bus.
            WjEventBus.getInit().post("change_to_Follow", 0)
            finish()
        }

        binding.progressBar.apply {
            imageAssetsFolder = ""
            setAnimation("pos_loading.json")
            playAnimation()
        }
        viewModel.getList(this, true)
        viewModel.historyTaskList.observe(this) { userInfoList ->
            if (userInfoList.isNullOrEmpty()) {
                // An empty result means there are no more pages, so the adapter is flagged
                // finished.
                val adapter = binding.recyclerView.adapter as PageAdapter?
                adapter?.apply {
                    isFinish = true
                    // Keep the loading animation visible while the list has no items
                    binding.progressBar.visibility =
                        if (itemCount < 1) View.VISIBLE else View.GONE
                }
                // Returning here skips the pageNumber increment, so an empty page never advances
                // the page count.
                return@observe
            }
            binding.progressBar.visibility = View.GONE
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = AdapterRewardHistory().also {
                    it.setList(userInfoList)
                    it.setOnItemClickListener(object : RecyerViewItemListener {
                        override fun click(view: View, position: Int) {
                        }
                    })
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                // The load-more hook is added only once, together with the adapter, so it is never
                // registered twice.
                binding.recyclerView.loadMore {
                    val adapter = binding.recyclerView.adapter
                    // Pages are requested only while the adapter is not flagged finished.
                    if (adapter == null || !(adapter as PageAdapter).isFinish) {
                        viewModel.getList(this@RewardHistoryActivity, false)
                    }
                }
            } else {
                binding.recyclerView.adapter?.apply {
                    this as AdapterRewardHistory
                    // 加载几页内容
                    if (viewModel.pageNumber != 1) {
                        getList().addAll(userInfoList)
                    } else {
                        setList(userInfoList)
                    }
                    notifyDataSetChanged()
                    // New rows clear the finished flag so load-more works again.
                    isFinish = false
                }
            }
            // The count advances after every non-empty delivery, whether it created, replaced or
            // extended the list.
            viewModel.pageNumber++
        }
        binding.refresh.setOnRefreshListener {
            viewModel.getList(this, true) {
                binding.refresh.isRefreshing = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen always posts "ins_un" with 1.
        WjEventBus.getInit().post("ins_un", 1)
    }
}
