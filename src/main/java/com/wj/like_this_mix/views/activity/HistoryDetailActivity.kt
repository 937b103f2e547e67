/*
 * Shows a paged list from HistoryDetailViewModel for the "id" extra, with the user's coin count in
 * the title bar. bindData sets up the title, reads the coin value from the database off the main
 * thread, attaches an adapter and a load-more hook, then asks for the first page. The
 * historyTaskList observer either replaces or appends the adapter's list depending on
 * viewModel.pageNumber, advances pageNumber and stops the swipe-refresh spinner. An empty or null
 * page sets the adapter's isFinish flag, which stops load-more requests until a later non-empty
 * page clears it.
 */
package com.wj.like_this_mix.views.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.loadMore
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityHistoryDetailBinding
import com.wj.like_this.views.adapter.HistoryDetailAdapter
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.base.PageAdapter
import com.wj.like_this_mix.views.viewmodel.HistoryDetailViewModel
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryDetailActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_history_detail

    lateinit var binding: ActivityHistoryDetailBinding
    val viewModel: HistoryDetailViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun bindData()
    {
        showTitle(true, 1)
        title_content.text = getString(R.string.follow_list)
        other.textSize = 9F
        other.gravity = Gravity.CENTER
        other.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.pic_coin_small), null, null, null)
        lifecycleScope.launch(Dispatchers.IO) {
            // The database read runs on Dispatchers.IO, so the text change is posted back with
            // runOnUiThread; nothing is shown when getUserInfo returns null.
            val userInfo = AppDatabase.db.userDao().getUserInfo()
            if (userInfo != null)
            {
                runOnUiThread { other.text = " ${userInfo.coin}" }
            }
        }
        // -1 is used when the intent carries no "id" extra, and is passed on to every getList call
        // as is.
        val id = intent.getIntExtra("id", -1)
        val binding = ActivityHistoryDetailBinding.bind(contentView)
        binding.recyclerView.adapter = HistoryDetailAdapter().apply {
            setOnItemClickListener(object :RecyerViewItemListener{
                override fun click(view: View, position: Int) {
                    AnkoInternals.internalStartActivity(this@HistoryDetailActivity, HistoryDetailActivity::class.java, arrayOf("id" to id))
                }
            })
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Asks for the next page (third argument false) only while the adapter is not marked
        // finished; a null adapter also leads to a request.
        binding.recyclerView.loadMore{
            if (null == binding.recyclerView.adapter
                ||!(binding.recyclerView.adapter as PageAdapter).isFinish)
            {
                viewModel.getList(this,id, false)
            }
        }
        // First load with true as the third argument; its results arrive through the
        // historyTaskList observer below.
        viewModel.getList(this, id, true)
        viewModel.historyTaskList.observe(this, {
            list ->
            if (list.isNullOrEmpty())
            {
                (binding.recyclerView.adapter as PageAdapter?)?.isFinish = true
            }
            else
            {
                if (null == binding.recyclerView.adapter)
                {
                    binding.recyclerView.adapter = HistoryDetailAdapter().apply {
                        this.list = list
                        setOnItemClickListener(object :RecyerViewItemListener{
                            override fun click(view: View, position: Int) {
                                AnkoInternals.internalStartActivity(this@HistoryDetailActivity, HistoryDetailActivity::class.java, arrayOf("id" to id))
                            }
                        })
                    }
                    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                    binding.recyclerView.loadMore{
                        if (null == binding.recyclerView.adapter
                            ||!(binding.recyclerView.adapter as PageAdapter).isFinish)
                        {
                            viewModel.getList(this,id, false)
                        }

                    }
                }
                else
                {
                    (binding.recyclerView.adapter as HistoryDetailAdapter?)?.apply {
                        // A pageNumber of 0 replaces the list, and any other value appends the
                        // page. For example, after two pages pageNumber is 2, so a third page is
                        // appended and pageNumber becomes 3.
                        if (viewModel.pageNumber != 0)
                        {
                            this.list.addAll(list)
                        }
                        else
                        {
                            this.list = list
                        }
                        notifyDataSetChanged()
                        // pageNumber is only raised for non-empty pages, and clearing isFinish
                        // lets load-more fire again.
                        viewModel.pageNumber++
                        isFinish = false
                    }
                }
            }
            // Runs for every emission, empty or not, so the refresh spinner always stops once a
            // result arrives.
            binding.refresh.isRefreshing = false
        })
        // Pull-to-refresh calls getList with true, the same flag as the first load.
        binding.refresh.setOnRefreshListener { viewModel.getList(this,id, true) }
        // The binding is stored in the lateinit field, so reading that field before bindData has
        // run throws.
        this.binding = binding
    }
}
