/*
 * Shows a three-column grid of posts. It first tries a JSON list saved in shared preferences under
 * "save_pos"; if that is missing or empty, it asks the view model to fetch, but only when the
 * database has a default account. An observer on the view model's post list creates the adapter on
 * the first non-empty batch, then either replaces or appends later batches depending on maxId, and
 * posts the whole list on the event bus. Scrolling to the end loads the next page and
 * pull-to-refresh restarts from the first page, while the "post id" preference decides which post
 * is highlighted.
 */
package com.wj.like_this.views.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.util.GsonUtil
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.utils.loadMore
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.WjSP
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityMorepostBinding
import com.wj.like_this.ins.InsUtils
import com.wj.like_this.views.adapter.PosAdapter
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MorePostActivity : BaseActivity() {


    /**
     * Assigned only at the end of bindData; scrollTo dereferences it with !!, so it must not run
     * before that assignment.
     */
    var binding: ActivityMorepostBinding? = null
    /**
     * True only when posts were restored from preferences; it is consumed the first time the
     * adapter is created, so the automatic scroll happens once.
     */
    private var isScrollTo = false
    val viewModel: GetFollowerViewModel by viewModels()


    @SuppressLint("NotifyDataSetChanged")
    override fun bindData() {

        //展示顶部
        showTitle(true, 1)

        title_content.text = getString(R.string.more_post)

        val binding = ActivityMorepostBinding.bind(contentView)

        binding.progressBar.imageAssetsFolder = ""
        binding.progressBar.setAnimation("pos_loading.json")//动画文件名称
        binding.progressBar.playAnimation()//播放动画

        //获取保存的帖子数据
        val pageDate = WjSP.getInstance().getValues("save_pos", "")
        //判断保存的值是否为空
        if (!pageDate.isNull()) {
            val gson2ArryList = GsonUtil.Gson2ArryList(pageDate, Array<PostModel>::class.java)
            // An empty parsed array is treated like a missing value and falls through to the fetch
            // path.
            if (!gson2ArryList.isNullOrEmpty()) {
                viewModel.postList.value = (
                    GsonUtil.Gson2ArryList(
                        pageDate,
                        Array<PostModel>::class.java
                    ) as ArrayList<PostModel>
                )
                isScrollTo = true
            } else lifecycleScope.launch(Dispatchers.IO) {
                // The DAO is queried on the IO dispatcher and getPost is started back on Main;
                // with no default account nothing is requested.
                val defaultAccountInfo = AppDatabase.db.insDao().getDefaultAccountInfo()
                if (defaultAccountInfo != null)
                    lifecycleScope.launch(Dispatchers.Main) { viewModel.getPost() }
            }

        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val defaultAccountInfo = AppDatabase.db.insDao().getDefaultAccountInfo()
                if (defaultAccountInfo != null)
                    lifecycleScope.launch(Dispatchers.Main) { viewModel.getPost() }

            }
        }


        viewModel.postList.observe(this) {

            // An empty batch marks the end of paging: the adapter is flagged finished and the
            // empty view shows only if the adapter holds no posts at all.
            if (it.isNullOrEmpty()) {
                //判断是否为空页面显示
                (binding.recyclerView.adapter as PosAdapter?)?.apply {
                    isFinish = true
                    //判断是否为空
                    binding.noData.visibility = if (this.list.isEmpty()) View.VISIBLE else GONE
                    notifyDataSetChanged()
                }
                if (binding.recyclerView.adapter == null)
                //没有适配器时显示空页面
                    binding.noData.visibility = View.VISIBLE

                //动画是否可见
                binding.progressBar.visibility =
                    if (binding.noData.visibility == View.VISIBLE || binding.recyclerView.adapter != null) GONE else VISIBLE

                binding.refresh.isRefreshing = false

            } else {

                //初始化
                if (binding.recyclerView.adapter == null) {

                    // The first non-empty batch becomes the adapter's list directly, so later
                    // appends change this same list object.
                    binding.recyclerView.adapter = PosAdapter().apply {
                        list = it
                        type = 1
                    }.let { v ->
                        v.setOnItemClickListener(object : RecyerViewItemListener {
                            override fun click(view: View, position: Int) {
                                // Tapping any post closes the screen instead of opening it.
                                finish()
                            }
                        })
                        binding.recyclerView.layoutManager =
                            GridLayoutManager(activity, 3).also {
                                it.spanSizeLookup =
                                    object : GridLayoutManager.SpanSizeLookup() {
                                        override fun getSpanSize(position: Int): Int {
                                            // The position one past the last post (for example 30
                                            // when 30 posts are loaded) spans all 3 columns; every
                                            // post takes one column.
                                            return if (position == v.list.size) 3 else 1
                                        }
                                    }
                            }
                        v
                    }
                    if (isScrollTo) {
                        scrollTo()
                        isScrollTo = false
                    }

                } else {

                    (binding.recyclerView.adapter as PosAdapter).apply {
                        isFinish = false
                        // An empty maxId means a first page or a refresh, so the list is replaced;
                        // any other value means a following page, so the batch is appended.
                        if (viewModel.maxId == "")
                            list = it
                        else
                            list.addAll(it)
                        notifyDataSetChanged()
                    }

                }

                //发送当前列表数据
                WjEventBus.getInit().post("do_list", (binding.recyclerView.adapter as PosAdapter).list)
                //标记选中颜色
                setDefault()

                binding.refresh.isRefreshing = false
                //动画是否可见
                binding.progressBar.visibility = if (it.isNullOrEmpty()) VISIBLE else GONE

            }

        }

        binding.recyclerView.loadMore {
            if (viewModel.postList.value.isNullOrEmpty()) return@loadMore
            // The media_id of the last post in the latest batch becomes the cursor, e.g. a batch
            // ending with media_id "X" makes the next getPost continue after "X".
            viewModel.maxId =
                viewModel.postList.value!![viewModel.postList.value!!.size - 1].media_id
            viewModel.getPost()
        }

        //刷新控件
        binding.refresh
            .setOnRefreshListener {

                //取消所有排队中的请求
                InsUtils.build.dispatcher().queuedCalls().forEach {
                    // Queued calls are cancelled and the account-posts URL is released before
                    // restarting, so the next request starts from the first page.
                    it.cancel()
                }
                //销毁界面请求
                OhHttpClient.getInit().destroyUrl(Api.accountPosts)

                (binding.recyclerView.adapter as PosAdapter?)?.isFinish = false
                // Clearing maxId makes the observer replace the list rather than append.
                viewModel.maxId = ""
                viewModel.getPost()

            }

        this@MorePostActivity.binding = binding

    }

    /**
     * 自动滚动到 选择的
     */
    private fun scrollTo() {

        // The stored value is comma-separated and only its first part is matched against media_id.
        val pos = WjSP.getInstance().getValues("post id", "")
        if (pos.isNull()) return
        (binding?.recyclerView!!.adapter as PosAdapter?)?.apply {
            val id = pos.split(",")[0]
            // choose stays -1 when no loaded post matches.
            choose = -1
            for (f in this.list.indices) if (id == this.list[f].media_id) {
                choose = f
                break
            }
            notifyDataSetChanged()
            (binding?.recyclerView!!.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                choose,
                0
            )
        }

    }

    /**
     * 标记选中的帖子
     */
    private fun setDefault() {
        // Same lookup as scrollTo but without scrolling, so the highlight follows the saved id
        // after each page is loaded.
        val postId = WjSP.getInstance().getValues("post id", "")
        if (postId.isNull()) return
        binding?.recyclerView?.apply {
            if (adapter == null) return
            val list = postId.split(",")
            val id = list[0]
            (adapter as PosAdapter).apply {
                choose = -1
                for (f in this.list.indices) if (id == this.list[f].media_id) {
                    choose = f
                    break
                }
            }
            adapter?.notifyDataSetChanged()
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_morepost

    override fun onDestroy() {
        // Clearing "save_pos" means the next opening of this screen fetches instead of restoring
        // the old list.
        super.onDestroy()
        //销毁此界面 清空数据
        WjSP.getInstance().setValues("save_pos", "")
        //取消所有排队中的请求
        InsUtils.build.dispatcher().queuedCalls().forEach {
            it.cancel()
        }
        //销毁界面请求
        OhHttpClient.getInit().destroyUrl(Api.accountPosts)
    }

}
