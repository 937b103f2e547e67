/*
 * Shows the default account's posts in a horizontal list, lets the user pick one post and a time
 * range, and sends an analysis request for them. bindData wires everything: the default-account
 * observer decides whether posts are loaded (through refresh), and the postList observer fills or
 * refills one PosAdapter. The chosen post is kept in WjSP under "post id", restored in onResume
 * and cleared on refresh and onDestroy. The ok click reads the adapter's choice and the fragment's
 * time-range index, then posts to Api.majAnalyze with the result and failure handlers.
 */
package com.wj.like_this_mix.views.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.WjSP
import com.wj.ktutils.isNull
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentGetLikeMBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.adapter.PosAdapter
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import com.wj.like_this_mix.views.activity.MorePostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetLikeFragment : BaseFragment() {

    /**
     * Set in bindData; refresh and onResume read it, and onResume dereferences it with !!.
     */
    var binding:FragmentGetLikeMBinding? = null
    val viewModel : GetFollowerViewModel by viewModels()
    /**
     * Index of the selected time-range child in container; -1 until the user taps one, which the
     * ok click sends as "year".
     */
    var choose = -1
    /**
     * Account of the last default account seen, so posts reload only when the account actually
     * changes.
     */
    private var defaultBeforeId = ""
    private var defaultInsModel:InsModel? = null

    override fun getLayoutId() = R.layout.fragment_get_like_m

    override fun bindData() {
        val binding = FragmentGetLikeMBinding.bind(contentView!!)
        this.binding = binding
        binding.apply {

            progressBar.imageAssetsFolder = ""
            progressBar.setAnimation("pos_loading.json")
            progressBar.playAnimation()

            lifecycleScope.launch(Dispatchers.Default){
                this@GetLikeFragment.updateEmptyState(binding)
            }
            AppDatabase.db.insDao().getDefaultAccount()?.observe(this@GetLikeFragment){
                // Skips a re-emission equal to the current model, so an unchanged account does not
                // reset the visible text and list.
                if (this@GetLikeFragment.defaultInsModel != null && this@GetLikeFragment.defaultInsModel == it) return@observe
                this@GetLikeFragment.defaultInsModel = it
                // Must be set before refresh() below, because refresh loads posts only while
                // morePost is visible (account_state == 1).
                morePost.visibility = if (it == null){
                    View.GONE
                } else {
                    if (it.account_state == 1) View.VISIBLE else View.GONE
                }

                //显示账号为空时的提醒文字
                text.text = getString(if (it == null) R.string.no_add else R.string.no_post)
                Tools.changTextViewColor(text, 0, 1, resources.getColor(R.color.red))

                if (it != null){
                    //新旧账号不同，重新获取帖子
                    if (defaultBeforeId != it.account){
                        refresh()
                    }
                    // Example: the first emission with account "a" sees "" here and refreshes; a
                    // later emission for "a" with other fields changed does not.
                    defaultBeforeId = it.account
                }
            }

            viewModel.postList.observe(this@GetLikeFragment) {

                // An empty or null list shows the empty text and stops the spinner; ok is
                // deselected until a post is chosen.
                noData.isVisible = it.isNullOrEmpty()
                if (noData.isVisible) {
                    text.text = getString(R.string.no_post)
                }
                progressBar.isVisible = false
                progressBar.pauseAnimation()
                ok.isSelected = false


                if (it.isNullOrEmpty()) return@observe

                // The adapter, layout manager and RecyclerSpace are created only once, so later
                // emissions swap the list without stacking item decorations.
                if (posList.adapter == null){
                    posList.adapter = PosAdapter().apply {
                        list = it
                        setOnItemClickListener(GetLikeFragmentItemListener(this@GetLikeFragment, binding, this))
                        // With a single post, default() preselects it, so the list is redrawn to
                        // show that selection.
                        if (default()){
                            notifyDataSetChanged()
                        }
                    }
                    posList.layoutManager = LinearLayoutManager(this@GetLikeFragment.activity,LinearLayoutManager.HORIZONTAL,false)
                    posList.addItemDecoration(RecyclerSpace(7))
                }else{
                    (posList.adapter!! as PosAdapter).run {
                        list = it
                        default()
                        notifyDataSetChanged()
                    }
                }
            }

            // Saves the current list as JSON under "save_pos" for MorePostActivity; a list sent
            // back on "do_list" replaces postList below.
            morePost.setOnClickListener {
                if (viewModel.postList.value != null){
                    WjSP.instance.setValues("save_pos",GsonUtil.gson2String(viewModel.postList.value))
                }
                (activity as FragmentActivity).startActivity<MorePostActivity>()
            }

            WjEventBus.getInit().subscribe<ArrayList<PostModel>>("do_list") {
                viewModel.postList.value = it
            }

            //设置时间选择
            for (i in 0 until container.childCount){
                container.getChildAt(i).setOnClickListener {

                    for (j in 0 until container.childCount) {
                        container.getChildAt(j).setBackgroundResource(R.drawable.shape_copy_item)
                        (container.getChildAt(j) as ViewGroup).getChildAt(0).visibility = View.INVISIBLE
                    }

                    container.getChildAt(i).setBackgroundResource(R.drawable.shape_account_select_line)
                    (container.getChildAt(i) as ViewGroup).getChildAt(0).visibility = View.VISIBLE

                    choose = i

                }
            }

            // Reloads posts, calls goodList(2) and hides the indicator at once rather than waiting
            // for the loads to finish.
            refresh.setOnRefreshListener {
                refresh()
                viewModel.goodList(2)
                refresh.isRefreshing = false
            }

            ok.setOnClickListener {

                // No adapter means no posts were loaded (please_select2); an adapter with choose
                // == -1 means no post was picked (please_select1).
                if (posList.adapter == null || (posList.adapter as PosAdapter).choose == -1){
                    if (posList.adapter == null) requireActivity().showToastIcon(2,getString(R.string.please_select2))
                    else requireActivity().showToastIcon(2,getString(R.string.please_select1))
                    return@setOnClickListener
                }

                // 0→day, 1→week, 2→month; any other index, including the initial -1, sends "year".
                val params = OhHttpParams().put("days_type", when(choose){
                    0 -> "day"
                    1 -> "week"
                    2 -> "month"
                    else -> "year"
                })

                //无网络时提示并不再请求
                val context = BaseApplication.mApplication
                // The connectivity check runs only when the application context exists; if the
                // check throws, the exception is printed and the request still goes out.
                if (context != null) {
                    try {
                        if (!AbWifiUtil.isConnectivity(context)) {
                            // The toast is posted to the main thread; the return below stops the
                            // request from being sent.
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                context.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                            }
                            AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpManager.initOkHttp()

                http {
                    this@http.url = Api.majAnalyze
                    requestType  = HttpRequests.POST
                    ohhttpparams = params
                    // The result handler gets null and a charts handler bound to this fragment;
                    // failures go to GetLikeFragmentFailHandler.
                    success = GetLikeFragmentResultHandler(null, GetLikeFragmentChartsHandler(this@GetLikeFragment))
                    fail = GetLikeFragmentFailHandler
                }
            }
        }
    }

    /**
     * Inside this extension, choose and list refer to the adapter's own members, not the
     * fragment's choose.
     */
    fun PosAdapter.default() :Boolean{
        if (list.size == 1){
            binding?.ok?.isSelected = true
            choose = 0
            // Stored as "media_id,0,image", e.g. "123,0,url"; onResume later reads only the part
            // before the first comma.
            WjSP.instance.setValues("post id", list[0].media_id + "," + 0 + "," + list[0].image)
            return true
        }
        return false
    }

    internal fun refresh() {
        // With no default account there is nothing to load, so the list and spinner are left as
        // they are.
        if (defaultInsModel == null) return
        // Clears the saved post so onResume cannot restore a choice from the old list.
        WjSP.instance.setValues("post id", "")
        binding?.run {
            if (posList.adapter != null) {
                (posList.adapter as PosAdapter).run {
                    list.clear()
                    choose = -1
                    notifyDataSetChanged()
                }
            }
            // morePost visibility comes from the account observer: an active account fetches
            // posts; otherwise only the empty state is shown.
            if (morePost.isVisible) {
                viewModel.getPost()
                noData.isVisible = false
                progressBar.visibility = View.VISIBLE
                noData.isVisible = false
                progressBar.playAnimation()
            } else {
                progressBar.isVisible = false
                noData.isVisible = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the saved list, the saved post and the "do_list" subscription so a new instance
        // starts without them.
        WjSP.instance.setValues("save_pos","")
        WjSP.instance.setValues("post id", "")
        WjEventBus.getInit().remove("do_list")
    }

    override fun onResume() {
        super.onResume()

        // Example: the stored "123,0,url" gives id "123"; if the list holds it at index 2, choose
        // becomes 2, the list scrolls there and ok is selected; with no match choose stays -1 and
        // ok is deselected.
        val str = WjSP.instance.getValues("post id", "")
        if (!str.isNull()) {
            binding?.posList!!.adapter?.run {
                //设置上次选择
                val id = str.split(",")[0]
                (this as PosAdapter).choose = -1
                for (i in 0 until this.list.size) {
                    if (id == this.list[i].media_id) {
                        choose = i
                        break
                    }
                }

                notifyDataSetChanged()
                if (choose != -1) {
                    (binding?.posList!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(choose, 0)
                }
                binding?.ok!!.isSelected = choose != -1
            }
        } else {
            // With nothing stored, ok is cleared and the list scrolls back to its first item.
            binding?.ok!!.isSelected = false
            binding?.posList!!.layoutManager?.run {
                (this as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }

        binding?.progressBar!!.playAnimation()
        lifecycleScope.launch(Dispatchers.Default){

            // Reads the default account off the main thread; without one, no reload is attempted.
            val defaultInsModel = AppDatabase.db.insDao().getDefaultAccountInfo() ?: return@launch
            viewModel.run {
                // Skips the reload while the view model is loading, or when posts for this same
                // account id are already present.
                if (isLoading) return@launch
                if (posAccount == defaultInsModel.id && !postList.value.isNullOrEmpty()) return@launch
                // The refresh handler touches views, so it is launched back on the main
                // dispatcher.
                this@GetLikeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    GetLikeFragmentOnResumeRefresh(this@GetLikeFragment).invoke(this)
                }
            }
        }

        // Logged on every resume, not only the first time the tab is shown.
        firebaseAnalytics().logEvent("tab_get_like_show", null)
    }
}
