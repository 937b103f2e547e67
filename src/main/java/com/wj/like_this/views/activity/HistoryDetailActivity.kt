/*
 * Shows a paged list of history entries for the task id passed in the intent, as a follow list
 * when "type" is 1 and a like list otherwise. bindData asks the view model for the first page, and
 * a single observer builds or updates the adapter from each emitted list. That observer also wires
 * load-more paging, refreshes the summary line above the list and stops the pull-to-refresh
 * spinner. Later page requests come from load-more, and pull-to-refresh asks for the first page
 * again.
 */
package com.wj.like_this.views.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.wj.baselib.data.HistoryModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.loadMore
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityHistoryDetailBinding
import com.wj.like_this.views.adapter.HistoryDetailAdapter
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.base.PageAdapter
import com.wj.like_this.views.viewmodel.HistoryDetailViewModel
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryDetailActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_history_detail

    lateinit var binding: ActivityHistoryDetailBinding

    val viewModel: HistoryDetailViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun bindData() {

        showTitle(true, 1)

        // A missing "type" extra falls back to -1, so the title shows the like list.
        title_content.text = getString(if (intent.getIntExtra("type", -1) == 1) R.string.follow_list else R.string.like_list)

        other.setTextSize(9f)
        other.gravity = Gravity.CENTER
        other.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.pic_coin_small), null, null, null)

        // The user record is read on a background dispatcher and only touched on Main; with no
        // stored user the coin label keeps its previous text.
        lifecycleScope.launch(Dispatchers.Default) {
            val userModel = AppDatabase.db.userDao().getUserInfo()

            withContext(Dispatchers.Main) {
                userModel ?: return@withContext

                other.text = " ${userModel.coin}"
            }
        }

        // Defaults to -1 when the extra is absent; the value is passed unchanged to every list
        // request and to the detail screen the click listener opens.
        val taskId = intent.getIntExtra("id", -1)

        val binding = ActivityHistoryDetailBinding.bind(contentView)

        // The call here and the one from pull-to-refresh pass true, while load-more passes false.
        viewModel.getList(this, taskId, true)

        viewModel.getHistoryTaskList().observe(this, Observer<ArrayList<HistoryModel>> {

            when {
                // An empty or null result is taken to mean no more pages, so the adapter is
                // flagged finished and load-more stops asking; with no adapter yet, nothing is
                // built.
                it.isNullOrEmpty() -> binding.recyclerView.adapter?.let {adapter ->
                    (adapter as PageAdapter).isFinish = true
                    adapter.notifyDataSetChanged()
                }
                // The first non-empty emission creates the adapter, layout manager and load-more
                // hook once; later emissions fall to the else branch.
                binding.recyclerView.adapter == null -> {
                    binding.recyclerView.adapter = HistoryDetailAdapter().apply {
                        list = it

                        setOnItemClickListener(object : RecyerViewItemListener {
                            override fun click(view: View, position: Int) {
                                // Every row opens another HistoryDetailActivity with this screen's
                                // id, type and count extras, whichever position was clicked.
                                this@HistoryDetailActivity.startActivity<HistoryDetailActivity>("id" to taskId, "type" to intent.getIntExtra("type", -1), "count" to intent.getIntExtra("count", 0))
                            }

                        })
                    }
                    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                    binding.recyclerView.loadMore {
                        val adapter = binding.recyclerView.adapter
                        if (adapter != null && (adapter as PageAdapter).isFinish) {

                        } else {
                            viewModel.getList(this, taskId, false)
                        }
                    }
                }
                else -> {

                    binding.recyclerView.adapter?.let {adapter ->

                    adapter as HistoryDetailAdapter

                        // Page 1 replaces the list, so a refresh drops stale rows; any later page
                        // appends.
                        if (viewModel.getPageNumber() != 1) {
                            adapter.list.addAll(it)
                        } else {
                            adapter.list = it
                        }

                        // New data clears the finished flag, so load-more resumes after a refresh.
                        adapter.isFinish = false

                        adapter.notifyDataSetChanged()


                    }
                }
            }

            binding.recyclerView.adapter?.let {adapter ->
                adapter as HistoryDetailAdapter

                // The summary uses the first row's account and the "count" extra, and is hidden
                // when the list is empty.
                if (adapter.itemCount > 0) {
                    binding.text.visibility = View.VISIBLE

                    if (intent.getIntExtra("type", -1) == 1) {
                        binding.text.text = String.format(getString(R.string.follow_list_tip), adapter.list[0].account, intent.getIntExtra("count", 0))
                    } else {
                        binding.text.text = String.format(getString(R.string.like_list_tip), adapter.list[0].account, intent.getIntExtra("count", 0))
                    }

                } else {
                    binding.text.visibility = View.GONE
                }
            }

            // Runs on every emission, including empty ones, so the refresh spinner always stops.
            binding.refresh.isRefreshing = false

        })

        binding.refresh.setOnRefreshListener {
            viewModel.getList(this, taskId, true)
        }

        // The lateinit field is set only here, so reading it before bindData runs throws.
        this.binding = binding
    }
}
