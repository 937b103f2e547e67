/*
 * Runs the follow tab, which lists follow tasks of type 1 in recyclerView and performs the current
 * one each time getCoins is tapped. bindData wires everything. A config row from the local
 * database supplies the award shown in the header and the strength cost checked before each task.
 * Database reads run on Dispatchers.IO, and every view update is relaunched on Dispatchers.Main.
 * The taskList observer uses setCoinsText to show or hide the list, and more tasks are fetched as
 * the user nears the end.
 */
package com.wj.like_this.views.fragment.home

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.getKey
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentFollowBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.adapter.BaseTaskListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 关注
 */
class FollowFragment : BaseTaskFragment() {

    override fun getLayoutId() = R.layout.fragment_follow

    var binding: FragmentFollowBinding? = null

    override fun onResume() {
        super.onResume()

        firebaseAnalytics().logEvent("tab_get_coin_follow_show", null)
    }

    /**
     * Returns false and hides the list when taskList is null or empty. Otherwise it shows the list
     * with award text built from buyCoins, and the observer uses the true result to bind the list.
     */
    private fun setCoinsText(): Boolean {
        val taskList = viewModel.taskList.value
        binding?.apply {
            if(taskList.isNullOrEmpty()) {
                coins.text = getString(R.string.get_follower_now)
                firebaseAnalytics().logEvent("getfollow_coinlist_show", null)

                recyclerView.visibility = View.GONE
                return false
            }else {
                tip.text = getString(R.string.like_tip)
                coins.text = String.format(getString(R.string.follow_coin), buyCoins)

                recyclerView.visibility = View.VISIBLE
            }
        }
        return true
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun bindData() {
        // Every getData call in this fragment passes this type value.
        type = 1
        // contentView must already be inflated when bindData runs, or the !! throws.
        binding = FragmentFollowBinding.bind(contentView!!)

        binding?.apply {
            next.setOnClick {
                firebaseAnalytics().logEvent("tab_get_coin_click_skip", null)
                this@FollowFragment.next(root)
            }

            common(root)

            lifecycleScope.launch(Dispatchers.IO) {
                AppDatabase.db.configDao().allInfo()?.also { its ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // buyCoins must be set before setCoinsText formats it into the follow_coin
                        // string.
                        buyCoins = its.getKey("task_buy_flow_award")
                        setCoinsText()
                    }
                }

            }


            getCoins.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    val defaultAccountInfo = AppDatabase.db.insDao().getDefaultAccountInfo()
                    // If there is no config row, the click does nothing.
                    val configs = AppDatabase.db.configDao().allInfo() ?: return@launch
                    val reduce = configs.getKey("strength_reduce_buy_flow").toInt()
                    lifecycleScope.launch(Dispatchers.Main) {
                        // When there is no default account, the strength check is skipped and the
                        // task runs.
                        if (defaultAccountInfo != null && defaultAccountInfo.strength < reduce) {
                            context?.apply {
                                this.showToastIcon(1, this@FollowFragment.getString(R.string.strength_not_enough))
                            }
                            userViewModel.refreshAccount(arrayListOf(defaultAccountInfo.id))
                        } else {
                            doTask(0, it, viewModel.taskList.value, recyclerView.currentItem) {
                                recyclerView.adapter?.also { adapter ->
                                    adapter as BaseTaskListAdapter
                                    val currentItem = recyclerView.currentItem
                                    // Fetches the next page when at most one item remains after
                                    // the current one. With 5 items, currentItem 3 gives 3 >= 3,
                                    // so a request is made after the task_id of item 4.
                                    if(currentItem >= adapter.list.size - 2){
                                        if (!adapter.list.isNullOrEmpty())
                                            viewModel.getData(
                                                type,
                                                adapter.list[adapter.list.size - 1].task_id,
                                                root
                                            )
                                    }
                                    // Runs after every completed task, whether or not a fetch was
                                    // started.
                                    remove(root)
                                }
                            }
                        }

                    }

                }
            }

            // The first load passes null as the last task id.
            viewModel.getData(type, null, root)
            viewModel.taskList.observe(this@FollowFragment) {
                if (setCoinsText()) {
                    bindRecyclerView(root, it!!)
                }else {
                    firebaseAnalytics().logEvent("getfollow_coinlist_show", null)
                }
            }

        }
    }
}
