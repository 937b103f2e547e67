/*
 * Shows a three-column grid of posts from which the user picks one. bindData first restores a post
 * list cached as JSON under "save_pos". If there is no cache, it asks the view model for posts,
 * but only when the database holds a default account. One observer on viewModel.postList builds
 * the PosAdapter on the first non-empty emission and later replaces or appends pages depending on
 * viewModel.maxId. After each page, the item whose media_id equals the first id stored under "post
 * id" is marked as chosen. The cache is cleared in onDestroy.
 */
package com.wj.like_this_mix.views.activity

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.util.GsonUtil
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.loadMore
import com.wj.baselib.utils.showToastIcon
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.WjSP
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityMorepostMBinding
import com.wj.like_this.databinding.DialogGetSucccessBinding
import com.wj.like_this.ins.InsUtils
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import com.wj.like_this_mix.views.adapter.PosAdapter
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 更多內容頁
 */
class MorePostActivity : BaseActivity() {
    /**
     * Shared paging state: postList carries each loaded page and maxId is the cursor that decides
     * replace versus append.
     */
    val viewModel by viewModels<GetFollowerViewModel>()
    /**
     * Assigned only at the end of bindData; scrollTo dereferences it with !!, while setDefault
     * tolerates null.
     */
    var binding: ActivityMorepostMBinding? = null
    /**
     * True only when the list came from the cache; it is consumed once, when the adapter is first
     * created.
     */
    private var isScrollTo = false//是否需要重新定位
    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.select_post)
        val binding = ActivityMorepostMBinding.bind(contentView)
        binding.progressBar.imageAssetsFolder = ""
        binding.progressBar.setAnimation("pos_loading.json")
        binding.progressBar.playAnimation()
        //首先加载存储的数据
        var isLocal = false
        // The JSON is read here; an empty or null string skips the cache entirely.
        val s = WjSP.getInstance().getValues("save_pos", "")
        if (!s.isNull()) {
            val localList = GsonUtil.Gson2ArryList(s, Array<PostModel>::class.java)
            // 使用 GsonUtil.Gson2ArryList 将 JSON 字符串转换为 PostModel 数组
            if (localList?.isNotEmpty()==true) {
                // The same string is parsed again and cast to ArrayList. LiveData keeps this value
                // and delivers it to the observer registered below once the activity is active.
                viewModel.postList.setValue(
                    GsonUtil.Gson2ArryList(
                        s,
                        Array<PostModel>::class.java
                    ) as ArrayList<PostModel>?
                )
                isScrollTo = true
                isLocal = true
            }
        }
        // With no usable cache, the account lookup runs on Dispatchers.Default, and getPost is
        // called back on Main only if a default account exists.
        if (!isLocal) {
            lifecycleScope.launch(Dispatchers.Default) {
                if (AppDatabase.db.insDao().getDefaultAccountInfo() != null) {
                    this@MorePostActivity.lifecycleScope
                        .launch(Dispatchers.Main) {
                            viewModel.getPost()
                        }
                }
            }
        }
        viewModel.postList.observe(this) {
            // A null or empty emission means no more pages: isFinish is set, and noData shows only
            // when the adapter holds nothing yet.
            if (it.isNullOrEmpty()) {
                binding.recyclerView.adapter?.let {
                    val adapter = it as PosAdapter
                    adapter.isFinish = true
                    binding.noData.visibility = if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
                    it.notifyDataSetChanged()
                }

                if (binding.recyclerView.adapter == null) {
                    binding.noData.visibility = View.VISIBLE
                }
                binding.refresh.setRefreshing(false)
                // The loading animation hides as soon as either the empty view is shown or an
                // adapter exists.
                binding.progressBar.visibility =
                    if ((binding.noData.visibility == View.VISIBLE) or (binding.recyclerView.adapter != null)) View.GONE else View.VISIBLE
            } else {
                if (binding.recyclerView.adapter == null) {
                    // The adapter is created once, from the first non-empty page; later pages
                    // reuse it.
                    binding.recyclerView.adapter = PosAdapter().apply {
                        this.list = it
                        type = 1
                        binding.recyclerView.layoutManager =
                            GridLayoutManager(activity, 3).apply {
                                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // Index list.size is the slot after the last post, the
                                        // load-more footer, so it spans all three columns; every
                                        // post takes one.
                                        if (position == list.size) {
                                            //正在加载更多时 设为 合并成一列 有点复杂。。。
                                            return 3
                                        }
                                        return 1
                                    }
                                }
                            }
                        setOnItemClickListener(object : RecyerViewItemListener {
                            override fun click(v: View, position: Int) {
                                // Tapping any item just closes the screen; the position is not
                                // used.
                                this@MorePostActivity.finish()
                            }
                        })

                    }
                    if (isScrollTo) {
                        scrollTo()
                        isScrollTo = false
                    }
                } else {
                    val adapter = binding.recyclerView.adapter as PosAdapter
                    adapter.isFinish = false
                    // An empty maxId marks a first load or a refresh, so the list is replaced.
                    // Otherwise the page is appended; for example, 12 shown plus a page of 12
                    // gives 24.
                    if (viewModel.maxId == "") {
                        adapter.list = it
                    } else adapter.list.addAll(it!!)
                    adapter.notifyDataSetChanged()
                }
                // Publishes the full adapter list on the event bus under "do_list" after every
                // non-empty page.
                WjEventBus.getInit().post(
                    "do_list",
                    (binding.recyclerView.adapter as PosAdapter?)!!.list
                )
                // Re-applies the stored selection, because replacing or appending shifts item
                // positions.
                setDefault()
                binding.refresh.setRefreshing(false)
                binding.progressBar.visibility =
                    if (it.isNullOrEmpty())
                        View.VISIBLE
                    else
                        View.GONE
            }

        }
        /**
         * 滑到底加载下一页
         */
        binding.recyclerView.loadMore {
            // Stops paging once the last emission was empty, which is what the observer treats as
            // the end.
            if (viewModel.postList.value
                    .isNullOrEmpty()
            ) return@loadMore
            // The cursor for the next request is the media_id of the last element in the latest
            // postList value.
            viewModel.maxId = viewModel.postList.value!![viewModel.postList.value!!.size - 1].media_id
            viewModel.getPost()
        }
        binding.refresh.setOnRefreshListener {
            // Cancels queued requests on the InsUtils client and drops the accountPosts URL in
            // OhHttpClient before reloading. Resetting maxId to "" makes the next emission replace
            // the list.
            InsUtils.build.dispatcher().queuedCalls().forEach { it.cancel() }
            OhHttpClient.getInit().destroyUrl(Api.accountPosts)
            if (binding.recyclerView.adapter != null) {
                (binding.recyclerView.adapter!! as PosAdapter).isFinish = false
            }
            viewModel.maxId = ""
            viewModel.getPost()
        }

        binding.select.setOnClickListener {
            if (binding.recyclerView.adapter != null) {
                // A choose value of -1 means nothing is selected, so only a toast is shown.
                if ((binding.recyclerView.adapter as PosAdapter).choose != -1)
                    taskSuccess()
                else showToastIcon(1, getString(R.string.please_select4))
            }
        }
        this.binding = binding
    }

    private fun scrollTo() {
        // "post id" holds comma-separated ids; only the first one is matched against media_id.
        var s = WjSP.getInstance().getValues("post id", "")
        if (!s.isNull()) {
            val `is` = binding!!.recyclerView.adapter
            if (`is` != null) {
                s = s.split(",")[0]
                val adapter = `is` as PosAdapter
                // choose is reset first so that a stale index never survives when the id is absent
                // from the new list.
                adapter.choose = -1
                //把已选的ID也标注上
                val listSize = adapter.list.size
                for (i in 0 until listSize) {
                    if (s == adapter.list[i].media_id) {
                        adapter.choose = i
                        break
                    }
                }
                (`is` as Adapter<*>).notifyDataSetChanged()
                (binding!!.recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                    adapter.choose,
                    0
                )
            }
        }
    }

    /**
     * Performs the same selection marking as scrollTo but without scrolling, and is null-safe when
     * binding is not yet set.
     */
    private fun setDefault() {
        val s = WjSP.getInstance().getValues("post id", "")
        if (!s.isNull()) {
            binding?.let {
                it.recyclerView?.let {
                    if (it.adapter != null) {
                        val s1 = s.split(",")
                        val s = s1[0]
                        val adapter = it.adapter as PosAdapter
                        adapter.choose = -1
                        //把已选的ID也标注上
                        val listSize = adapter.list.size
                        for (i in 0 until listSize) {
                            if (s == adapter.list[i].media_id) {
                                adapter.choose = i
                                break
                            }
                        }
                        (it.adapter as Adapter<*>).notifyDataSetChanged()
                    }
                }
            }

        }
    }

    private fun taskSuccess() {
        val bindView = DialogGetSucccessBinding.inflate(layoutInflater)
        val view = bindView.root
        val dialog = DialogUtils.commDialog(activity as Activity, view)
        val listener = View.OnClickListener { dialog.cancel() }
        // OK closes both the dialog and the activity; the close button only dismisses the dialog.
        bindView.ok.setOnClickListener {
            dialog.cancel()
            finish()
        }
        bindView.close.close.setOnClickListener(listener)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_morepost_m
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache so that the next opening of the screen loads from the network instead.
        WjSP.getInstance().setValues("save_pos", "")
    }
}
