/*
 * Shows the posts of the stored default account in a horizontal list, lets the user pick one and
 * buy likes for it, and offers a share dialog whose text comes from the server. bindData wires the
 * observers: a change of default account calls refresh(), refresh() clears the adapter and asks
 * viewModel.getPost, and viewModel.postList fills a PosAdapter. The picked post is kept in WjSP
 * under "post id" as comma-separated fields with the media id first. default() writes that value,
 * refresh() clears it and onResume reads it back to restore the selection. onPause and onResume
 * dereference binding with !!, so they rely on bindData having set it.
 */
package com.wj.like_this.views.fragment

import android.app.Activity
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.setOnClick
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.WjSP
import com.wj.ktutils.http
import com.wj.ktutils.isNull
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogShareTipBinding
import com.wj.like_this.databinding.FragmentGetLikeBinding
import com.wj.like_this.ins.InsUtils
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.share
import com.wj.like_this.views.activity.MorePostActivity
import com.wj.like_this.views.adapter.PosAdapter
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class GetLikeFragment :BaseBuyFragment(){

    /**
     * Null until bindData binds the content view; refresh() checks it, the lifecycle callbacks
     * assume it.
     */
    var binding: FragmentGetLikeBinding?=null
    /**
     * Last default account handled by the observer; refresh() does nothing while it is null.
     */
    private var defaultInsModel:InsModel?=null
    /**
     * Account of the previous default; comparing against it decides whether the posts must be
     * reloaded.
     */
    private var defaultBeforeId=""
    override fun getLayoutId(): Int {
        return R.layout.fragment_get_like
    }

    /**
     * Sets up the empty state, the goods list, the default-account and post observers, the click
     * handlers and pull-to-refresh, all on the single binding.
     */
    override fun bindData() {
        // This type value is passed to viewModel.goodList here and again on pull-to-refresh.
        type = 2
        binding=FragmentGetLikeBinding.bind(getContentView()!!)
        binding?.let {
            // Drops any selection left from before, so onResume cannot restore a stale post.
            WjSP.getInstance().remove("post id")
            it.progressBar.setImageAssetsFolder("")
            it.progressBar.setAnimation("pos_loading.json")
            it.progressBar.playAnimation()
            // The database is read off the main thread; only a non-null empty result shows the
            // add-account prompt, and the views are changed back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                var list = AppDatabase.db.insDao().getAllInfo()
                if (list != null) {
                    if (list.isEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            it.text.text=getString(R.string.no_post)
                            it.noData.visibility = View.VISIBLE
                            it.progressBar.visibility = View.GONE
                            it.add.visibility=View.VISIBLE
                        }
                    }
                }
            }
            it.ok.setOnClick{ _ ->
                firebaseAnalytics().logEvent("get_like_click_relese",null)
                buy(it.root)
            }
            viewModel.goodList(type)
            // The empty state is shown only once loading has stopped, so an ongoing fetch keeps
            // its spinner.
            viewModel.goodsList.observe(this){list->
                bindGoodList(it.root,list)
                if(list==null || list.isEmpty()){
                    if(!viewModel.isLoading) {
                        it.noData.visibility = View.VISIBLE
                        it.text.text = getString(R.string.no_post)
                        it.progressBar.visibility = View.GONE
                    }
                }
            }

            // The default account arrives as LiveData, so switching accounts elsewhere re-runs
            // this block.
            var data=AppDatabase.db.insDao().getDefaultAccount()
            data?.observe(this){
                it1->
                it.add.visibility = View.GONE
                // Repeated emissions equal to the last account are ignored, so the views are not
                // reset for nothing.
                if(defaultInsModel!=null && defaultInsModel==it1)return@observe
                defaultInsModel=it1
                // This must run before refresh() below, because refresh() fetches posts only while
                // morePost is visible, that is when account_state is 1.
                it.morePost.visibility=if(it1?.account_state==1) View.VISIBLE else View.GONE
                it.text.text= if(it1==null) getString(R.string.no_add) else getString(R.string.no_post)
                Tools.changTextViewColor(it.text,0,1,resources.getColor(R.color.red))
                if(it1==null)return@observe
                //如果默认账号改变了
                if(defaultBeforeId!=it1.account)refresh()
                defaultBeforeId=it1.account
            }

            // Every post emission stops the spinner and clears the buy selection before the list
            // is applied.
            viewModel.postList.observe(this){list->
                it.noData.visibility=if(list==null || list.isEmpty()) View.VISIBLE else View.GONE
                if(it.noData.isVisible)it.text.text= getString(R.string.no_post)
                it.progressBar.visibility=View.GONE
                it.progressBar.pauseAnimation()
                it.ok.isSelected=false
                if(list==null || list.isEmpty()) return@observe
                // The adapter, layout manager and spacing decoration are created once; adding the
                // decoration again would stack the spacing.
                if(it.posList.adapter==null){
                    it.posList.adapter= PosAdapter().apply {
                        this.list = list
                        setOnItemClickListener(
                            object : RecyerViewItemListener {

                                override fun click(view: View, position: Int) {
                                    this@GetLikeFragment.firebaseAnalytics().logEvent("tab_get_like_click_post",null)
                                    // The buy button counts as selected only while the adapter has
                                    // a chosen item.
                                    it.ok.isSelected= choose!=-1
                                }
                            }
                        )
                        //如果只有一条数据则默认选中
                        if(default())notifyDataSetChanged()
                    }
                    it.posList.layoutManager= LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
                    it.posList.addItemDecoration(RecyclerSpace(7))
                }else (it.posList.adapter as PosAdapter).apply {
                    this.list = list
                    default()
                    notifyDataSetChanged()
                }
            }
            it.morePost.setOnClickListener {
                // The current posts are stored as JSON under "save_pos" for MorePostActivity to
                // read; onDestroy resets this key.
                if(viewModel.postList.value!=null)WjSP.getInstance().setValues("save_pos", GsonUtil.gson2String(viewModel.postList.value))
                AnkoInternals.internalStartActivity(activity as FragmentActivity, MorePostActivity::class.java, arrayOf())
            }
            it.add.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // Adding an account is delegated to the HomeFragment held at index 0 of
            // MainActivity.fragments.
            it.add.setOnClick {
                (activity as MainActivity).fragments[0].apply {
                    (this as HomeFragment).tipAddAccount()
                }
            }
            // Another screen can publish a post list on "do_list", which replaces postList; the
            // subscription is removed in onDestroy.
            WjEventBus.getInit().subscribe<ArrayList<PostModel>>("do_list") {
                viewModel.postList.value=it
            }
            // The refresh indicator is hidden after a fixed second, whether or not the reload has
            // finished.
            it.refresh.setOnRefreshListener {
                refresh()
                viewModel.goodList(type)
                lifecycleScope.launch(Dispatchers.IO){
                    delay(1000)
                    lifecycleScope.launch(Dispatchers.Main){
                        it.refresh.isRefreshing=false
                    }
                }
            }
        }
    }
    /**
     * Reloads the default account's posts from the start, dropping the old list and selection
     * first.
     */
    fun refresh(){
        if(defaultInsModel==null)return
        // Queued calls on the InsUtils client and the accountPosts request are dropped before a
        // new fetch begins.
        InsUtils.build.dispatcher().queuedCalls().forEach{it.cancel()}
        OhHttpClient.getInit().destroyUrl(Api.accountPosts)
        // The stored selection is emptied, so onResume finds nothing to restore.
        WjSP.getInstance().setValues("post id","")
        // The adapter may still be null if no post list has arrived yet; the safe cast then skips
        // clearing.
        binding?.posList?.let{
            (it.adapter as PosAdapter?)?.apply {
                list.clear()
                choose=-1
                notifyDataSetChanged()
            }
            binding!!.text.text = getString(R.string.no_post)
            if(binding!!.morePost.isVisible) {
                // maxId is reset to empty before getPost; the lambda passed in shows the get_error
                // text instead of the list.
                viewModel.maxId=""
                viewModel.getPost{
                    binding!!.noData.visibility=View.VISIBLE
                    binding!!.progressBar.visibility=View.GONE
                    binding!!.text.text = getString(R.string.get_error)
                }
                // The spinner is shown after the request starts; the postList observer hides it
                // again.
                binding!!.noData.visibility=View.GONE
                binding!!.progressBar.visibility=View.VISIBLE
                binding!!.progressBar.playAnimation()
            }else{
                binding!!.progressBar.visibility=View.GONE
                binding!!.noData.visibility=View.VISIBLE
            }
        }
    }

    /**
     * 如果只有一条数据，默认选中并保存它
     */
    fun PosAdapter.default():Boolean{
        // Only a list of exactly one post is auto-selected; its media id and image go into "post
        // id", with 0 as the middle field.
        if(list.size == 1){
            binding!!.ok.isSelected = true
            choose=0
            WjSP.getInstance().setValues(
                "post id", "${list[0].media_id},0,${list[0].image}")
            return true
        }
        return false
    }
    override fun onDestroy() {
        WjEventBus.getInit().remove("do_list")
        // The post JSON for MorePostActivity is cleared together with the event subscription.
        WjSP.getInstance().setValues("save_pos","")
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        // The loading animation is paused while hidden; onResume starts it again.
        binding!!.progressBar.pauseAnimation()
    }
    /**
     * Restores the selection from "post id" by media id. For "abc,0,img" with "abc" at index 3,
     * choose becomes 3, the list scrolls there and the button is selected; with no match choose
     * stays -1.
     */
    override fun onResume() {
        super.onResume()
        WjSP.getInstance().getValues("post id","").apply {
            if(!isNull()){
                binding!!.posList.adapter?.let{
                    val id=this.split(",")[0]
                    (it as PosAdapter).apply {
                        choose=-1
                        for (i in list.indices){
                            if (id==list[i].media_id){
                                choose=i
                                break
                            }
                        }
                        it.notifyDataSetChanged()
                        if (choose != -1) {
                            (binding!!.posList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(choose, 0)
                        }
                        binding!!.ok.isSelected = choose != -1
                    }
                }
            }else{
                // With no stored selection the button is cleared and the list returns to its first
                // item.
                binding!!.ok.isSelected=false
                binding!!.posList.layoutManager?.let {
                    (it as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                }
            }
        }
        // goBuyCoins(2) runs only when GetFollowerFragment.isShowTip is false.
        if(!GetFollowerFragment.isShowTip)goBuyCoins(2)
        binding!!.progressBar.playAnimation()
        // Posts are reloaded only when nothing is loading and the shown list is not already the
        // default account's non-empty list.
        lifecycleScope.launch(Dispatchers.IO){
            AppDatabase.db.insDao().getDefaultAccountInfo()?.apply {
                if(viewModel.isLoading) return@launch
                if(viewModel.posAccount==id&&!viewModel.postList.value.isNullOrEmpty())return@launch
                lifecycleScope.launch(Dispatchers.Main){
                    refresh()
                }

            }
        }
        firebaseAnalytics().logEvent("tab_get_like_show",null)
    }
    /**
     * Shows a share dialog with the coins and count. Its ok button first checks connectivity, then
     * posts type 3 to Api.share and shares one of the returned texts, acting on the response code.
     */
    override fun share(coins: String,textShow:Boolean,getCount:Int){
        val bindingShareDialog = DialogShareTipBinding.inflate(layoutInflater)
        var dialog = DialogUtils.commDialog(activity as Activity, bindingShareDialog.root)
        var cancelListener = View.OnClickListener { dialog.cancel() }
        bindingShareDialog.count.text=String.format(getString(R.string.share_tip4),getCount)
        bindingShareDialog.text1.text = String.format(getString(R.string.share_tip3), coins)
        bindingShareDialog.ok.setOnClickListener {
            firebaseAnalytics().logEvent("get_like_success_share_click",null)
            val params = OhHttpParams().put("type", 3).put("terminal", "android")
            val onSuccess: (RspSuccessModel<ArrayList<String>>) -> Unit = {
                if(!it.data.isNullOrEmpty()){
                    // A random index in 0 until size is used, so three texts give 0, 1 or 2.
                    requireActivity().share(getString(R.string.app_name), it.data[(0 until it.data.size).random()])
                }
            }
            val onFinish: () -> Unit = {}
            var connected = true
            val context = BaseApplication.mApplication
            if(context!=null){
                try {
                    // If the connectivity check throws, connected stays true and the request is
                    // still sent.
                    if(!AbWifiUtil.isConnectivity(context)){
                        GlobalScope.launch(Dispatchers.Main){
                            DialogUtils.cancelLoading()
                            context.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                        }
                        AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                        onFinish()
                        connected = false
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            if(connected){
                HttpManager.initOkHttp()
                http {
                    url = Api.share
                    requestType = HttpRequests.POST
                    ohhttpparams = params
                    success = { result ->
                        val json = result as String
                        //错误时只关闭加载框
                        val onError: (RspErrorModel) -> Unit = {
                            GlobalScope.launch(Dispatchers.Main){
                                DialogUtils.cancelLoading()
                            }
                        }
                        GlobalScope.launch(Dispatchers.Default){
                            try {
                                // The body is first read as an error model only to get its code;
                                // the success shape is parsed only for 10000.
                                val errorModel = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                                when(errorModel.code){
                                    10000 -> {
                                        val type = object : TypeToken<RspSuccessModel<ArrayList<String>>>() {}.type
                                        val model = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<ArrayList<String>>
                                        GlobalScope.launch(Dispatchers.Main){
                                            onSuccess(model)
                                        }
                                    }
                                    // For these codes a request_more toast is shown, the message
                                    // is blanked and the loading dialog closed.
                                    21010, 20000 -> {
                                        GlobalScope.launch(Dispatchers.Main){
                                            BaseApplication.mApplication?.let { app ->
                                                app.showToastIcon(2, app.getString(com.wj.baselib.R.string.request_more))
                                            }
                                        }
                                        errorModel.message = ""
                                        onError(errorModel)
                                    }
                                    23401, 20001 -> {
                                        // For these codes the first live activity is logged out,
                                        // if one exists.
                                        if(!BaseApplication.liveActivity.isNullOrEmpty()){
                                            BaseApplication.liveActivity[0].exitLogout()
                                        }
                                        onError(errorModel)
                                    }
                                    else -> onError(errorModel)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                // A body that fails to parse still closes the loading dialog
                                // through an empty error model.
                                onError(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
                            }
                        }
                    }
                    // A transport failure closes the loading dialog and shows the network_low
                    // toast.
                    fail = { _, _, _ ->
                        GlobalScope.launch(Dispatchers.Main){
                            BaseApplication.mApplication?.let { app ->
                                DialogUtils.cancelLoading()
                                app.showToastIcon(2, app.getString(com.wj.baselib.R.string.network_low))
                            }
                        }
                    }
                    finish = onFinish
                }
            }
            // The dialog closes as soon as the request is sent, without waiting for the answer.
            dialog.cancel()
        }
        bindingShareDialog.close.close.setOnClickListener(cancelListener)
    }



}
