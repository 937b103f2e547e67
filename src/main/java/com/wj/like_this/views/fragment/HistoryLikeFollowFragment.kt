/*
 * Shows a paged, pull-to-refresh list of records for one type, loaded through HistoryViewModel
 * into a RecyclerView. bindData binds the layout, asks for the first page and observes
 * viewModel.recordList. The first non-empty result builds the HistoryFollowAdapter and hooks up
 * item clicks and load-more scrolling. Later results replace or extend the adapter's list, and an
 * empty result marks paging finished. Swipe, onResume and the "refresh_task" event all reach
 * refresh(), which drops a cached url entry through OhHttpClient.destroyUrl, resets
 * viewModel.isLoading and asks for page one again.
 */
package com.wj.like_this.views.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.okhttp.OhHttpClient
import com.wj.baselib.data.RecordModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.utils.loadMore
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentHistoryLikeBinding
import com.wj.like_this.views.activity.HistoryDetailActivity
import com.wj.like_this.views.adapter.HistoryFollowAdapter
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.base.PageAdapter
import com.wj.like_this.views.viewmodel.HistoryViewModel
import com.wj.ui.interfaces.RecyerViewItemListener

/**
 * Lists records for one type. The type is kept in the arguments too, so a page that the pager
 * makes again through the no-arg constructor shows its own type; without arguments it is 1.
 */
open class HistoryLikeFollowFragment() : BaseFragment() {

    /**
     * Read by getList, the adapter's typeItem and the detail screen's "type" extra.
     */
    var type: Int = 1
    /**
     * Stays null until bindData runs, so refresh() and the callbacks, which use ?. on it, do
     * nothing before then.
     */
    var binding: FragmentHistoryLikeBinding? = null
    val viewModel: HistoryViewModel by viewModels()

    constructor(type: Int) : this() {
        this.type = type
        arguments = Bundle().apply { putInt("type", type) }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // The argument wins over the field. If there is no "type" key, getInt falls back to the
        // field's current value.
        type = arguments?.getInt("type", type) ?: type
        // The !! throws if the base class has not yet set contentView.
        binding = FragmentHistoryLikeBinding.bind(contentView!!)
        binding?.let { binding ->
            viewModel.getList(activity as AppCompatActivity, binding, type, true) {
                this@HistoryLikeFollowFragment.binding?.refresh?.isRefreshing = false
            }
            AppDatabase.db.insDao().getDefaultAccount()?.observe(this) {
            }

            // Empties the adapter and clears isFinish before refresh(), so page one fills an empty
            // list instead of being added after the old rows.
            WjEventBus.getInit().subscribe<Int>("refresh_task") {
                println(" ---------------------- 额共享")
                viewModel.isLoading = false
                binding.recyclerView.getAdapter()?.let {
                    val adapter = (it as HistoryFollowAdapter)
                    adapter.list.clear()
                    adapter.isFinish = false
                    it.notifyDataSetChanged()
                }
                refresh()
            }
            viewModel.recordList.observe(this) { records ->
                if (!records.isNullOrEmpty()) {
                    binding.recyclerView.getAdapter()?.let { current ->
                        val adapter = (current as HistoryFollowAdapter)
                        // Page 1 replaces the list and any other page appends. For example, 10
                        // records with pageNumber 3 are added after the rows already shown.
                        if (viewModel.pageNumber != 1) {
                            adapter.list.addAll(records)
                        } else {
                            adapter.list = records;
                        }
                        adapter.isFinish = false
                        current.notifyDataSetChanged()
                    } ?: run {
                        // Only the first non-empty result reaches this branch, so the click and
                        // load-more listeners are set once.
                        binding.recyclerView.adapter = HistoryFollowAdapter().apply {
                            typeItem = this@HistoryLikeFollowFragment.type
                            list = records
                            setOnItemClickListener(object : RecyerViewItemListener {
                                override fun click(view: View, position: Int) {
                                    val taskId =
                                        (list[position] as RecordModel).order_info[0].task_id
                                    // Opens the detail screen only when the first order_info has a
                                    // non-zero task_id and progress above 0. With task_id 5 and
                                    // progress 0, a click does nothing.
                                    if (taskId != 0 && (list[position] as RecordModel).order_info[0].progress
                                                > 0
                                    ) {
                                        AnkoInternals.internalStartActivity(
                                            activity as FragmentActivity,
                                            HistoryDetailActivity::class.java,
                                            arrayOf(
                                                "id" to taskId,
                                                "type" to this@HistoryLikeFollowFragment.type,
                                                "count" to (list[position] as RecordModel).order_info[0].progress
                                            )
                                        )
                                    }
                                }
                            })
                        }
                        binding.recyclerView.layoutManager =
                            LinearLayoutManager(activity)

                        // load the next page unless paging has finished
                        binding.recyclerView.loadMore() {
                            // Skips the request once the adapter is finished. It passes false,
                            // where first loads and refreshes pass true.
                            if ((binding.recyclerView.adapter as PageAdapter?)?.isFinish != true) viewModel.getList(
                                activity as AppCompatActivity,
                                this@HistoryLikeFollowFragment.binding!!,
                                type,
                                false
                            ) {
                                this@HistoryLikeFollowFragment.binding?.refresh?.isRefreshing = false
                            }
                        }
                    }
                } else {
                    // A null or empty result means there are no more pages. noData appears only if
                    // nothing has loaded at all.
                    binding?.recyclerView?.adapter?.let {
                        val adapter = (it as HistoryFollowAdapter)
                        adapter.isFinish = true
                        it.notifyDataSetChanged()
                        binding.noData.visibility = if(adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // Runs for both outcomes. The itemCount check below sets noData visibility last,
                // so it decides the final state.
                binding.refresh.isRefreshing = false
                binding?.recyclerView?.adapter?.let {
                    binding.noData.visibility = if (it.itemCount < 1) View.VISIBLE else View.GONE
                }
            }


            binding.apply {
                refresh.setOnRefreshListener {
                    // Swiping also drops the Api.accountPosts entry, on top of the type-based one
                    // that refresh() drops.
                    OhHttpClient.getInit().destroyUrl(Api.accountPosts)
                    refresh()
                }
            }

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_history_like
    }

    private fun refresh() {
        binding?.let { binding ->
            OhHttpClient.getInit().destroyUrl(type.toString() + " _orderList")
            viewModel.isLoading = false
            viewModel.getList(activity as AppCompatActivity, binding, type, true) {
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads page one every time the fragment resumes, so the list is fresh when the user
        // returns.
        refresh()
    }
}
