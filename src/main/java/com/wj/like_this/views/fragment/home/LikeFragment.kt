/*
 * Shows a list of like tasks and lets the user buy the current one for a coin price read from the
 * config table. bindData binds the view and loads that price on the IO dispatcher, then updates
 * the label on Main. It also observes viewModel.taskList, so each new list refreshes the label and
 * fills the recycler view when the list is non-empty. Buying first checks the default account's
 * strength against a config threshold, then calls doTask. Its callback fetches the next page when
 * the user is near the end of the list and removes the current item.
 */
package com.wj.like_this.views.fragment.home

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.TaskModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentLikeBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.adapter.BaseTaskListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class LikeFragment : BaseTaskFragment() {
    var binding: FragmentLikeBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_like
    }

    //购买所需金币
    fun setCoinsText(): Boolean {
        // The cast is nullable, so a null task list is treated the same as an empty one.
        val list = viewModel.taskList.value as ArrayList<*>?

        binding?.apply {
            // For a null or empty list it shows the get-likes prompt, logs an event, hides the
            // list and returns false, so the observer skips binding.
            if (list == null || list.isEmpty()) {
                coins.text = getString(R.string.get_likes_now1)
                firebaseAnalytics().logEvent("getlike_coinlist_show", null)
                recyclerView.visibility = View.GONE
                return false
            } else {
                tip.text = getString(R.string.like_tip)
                // The config callback calls this again once buyCoins is loaded, so the label
                // catches up even if the list arrives first.
                coins.text = String.format(getString(R.string.like_coin), buyCoins)
                recyclerView.visibility = View.VISIBLE
            }
        }

        return true
    }

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // Every viewModel.getData call in this fragment passes this type.
        type = 2

        // contentView must be non-null here, or the !! throws.
        binding = FragmentLikeBinding.bind(contentView!!)
        binding?.let {
            it.next.setOnClick { _ ->
                next(it.root)
            }

            //获取所需金币
            lifecycleScope.launch(Dispatchers.IO) {
                // If allInfo returns null, buyCoins is not set and the coin label keeps its
                // current text.
                AppDatabase.db.configDao().allInfo()?.let {
                    lifecycleScope.launch(Dispatchers.Main) {
                        buyCoins = it.getKey("task_buy_like_award")
                        setCoinsText()
                    }
                }
            }

            common(it.root)

            //购买
            it.getCoins.setOnClickListener { v ->
                //是否有购买任务的体力值
                lifecycleScope.launch(Dispatchers.IO) {
                    val info = AppDatabase.db.insDao().getDefaultAccountInfo()
                    val config = AppDatabase.db.configDao().allInfo() ?: return@launch
                    val strength = config.getKey("strength_reduce_buy_like").toInt()

                    lifecycleScope.launch(Dispatchers.Main) {
                        info?.let { u ->
                            //体力值
                            if (u.strength < strength) {
                                context?.showToastIcon(
                                    1,
                                    getString(R.string.strength_not_enough)
                                )

                                userViewModel.refreshAccount(arrayListOf(u.id))
                                return@launch
                            }
                        }

                        //可以购买
                        doTask(
                            1,
                            v,
                            viewModel.taskList.value,
                            it.recyclerView.currentItem
                        ) {
                            (it.recyclerView.adapter as BaseTaskListAdapter?)?.let { a ->
                                if (it.recyclerView.currentItem >= a.list.size - 2 && a.list.isNotEmpty()) {
                                    viewModel.getData(
                                        type,
                                        (a.list[a.list.size - 1] as TaskModel).task_id,
                                        it.root
                                    )
                                }

                                remove(it.root)
                            }
                        }
                    }
                }
            }

            //获取数据
            viewModel.getData(type, null, it.root)
            // setCoinsText returns false for a null or empty list, so bindRecyclerView only
            // receives a non-empty list.
            viewModel.taskList.observe(this) { list ->
                if (setCoinsText()) {
                    bindRecyclerView(it.root, list!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This event is logged on every resume, not only the first time the fragment is shown.
        firebaseAnalytics().logEvent("tab_get_coin_like_show",null)
    }
}
