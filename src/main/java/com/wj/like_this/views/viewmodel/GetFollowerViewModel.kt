/*
 * Loads the posts of the default bound account, along with a goods list and banners, and exposes
 * each through LiveData. getPost looks up the default account off the main thread and hands it to
 * InsUtils. When the request succeeds, PostsParser filters and maps the raw items. When it fails,
 * PostAccountAction drops the stored headers and sends the user to rebind. Posts are applied only
 * if that account is still the default, and posAccount records whose posts postList holds.
 * isLoading is cleared after parsing or on failure, and count is reset after parsing.
 */
package com.wj.like_this.views.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.ins.InsUtils
import com.wj.like_this.ins.InsWebLoginActivity
import com.wj.like_this.utils.FunTaskManager
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers

class GetFollowerViewModel : ViewModel() {
    val goodsList = MutableLiveData<ArrayList<GoodsModel>>()
    val banners = MutableLiveData<ArrayList<BannerModel>>()

    val postList = MutableLiveData<ArrayList<PostModel>>()
    var maxId: String = ""
    var count = 0
    var isLoading = false
    /**
     * Id of the account whose posts postList currently holds; it is set together with postList on
     * the main thread.
     */
    var posAccount = 0

    /**
     * 获取推广的帖子
     */
    fun getPost(random: Int? = 0, fail: (() -> Unit)? = null) {
        // A call returns early only when a load is in flight and maxId.isNull() is false; with
        // isLoading false, the request always proceeds.
        if (isLoading) {
            if (!maxId.isNull()) {
                return
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // With no default account, nothing is requested, and neither the parser nor fail is
            // reached on this path.
            val account = AppDatabase.db.insDao().getDefaultAccountInfo() ?: return@launch
            InsUtils.init(GetPostsCallback(this@GetFollowerViewModel, account, random, fail ?: {}))
        }
        // This runs right after the launch and does not wait for the account lookup above.
        FunTaskManager.getInstance().funQueueTask.produceChain { }
    }

    /**
     * 账号初始化后获取帖子
     */
    private fun postInitCallback(account: InsModel, random: Int?, fail: (() -> Unit)?): (InsUtils) -> Unit = { utils ->
        utils.getPosts(account, random, PostsParser(account), PostAccountAction(utils, account), fail) { list: RspSuccessModel<PageModel<PostModel>> ->
            AppDatabase.db.insDao().getDefaultAccountInfo()?.let { defaultAccount ->
                if (defaultAccount.id == account.id) {
                    // updatePostList sets LiveData.value, which must happen on the main thread,
                    // hence the launch on Main.
                    viewModelScope.launch(Dispatchers.Main) {
                        updatePostList(list, account)
                    }
                }
            }
        }
    }

    /**
     * 获取帖子失败:删除请求头并提示重新绑定账号
     */
    internal inner class PostAccountAction(
        private val utils: InsUtils,
        private val account: InsModel
    ) :
        () -> Unit {
        override fun invoke() {
            // Clearing the flag keeps the guard in getPost from blocking the next request.
            isLoading = false
            // Removes the stored headers row; when utils holds none, this step is skipped.
            utils.headersModel?.let { AppDatabase.db.headersDao().delete(it) }

            viewModelScope.launch(Dispatchers.Main) {
                showBindError(account)
            }
        }
    }

    /**
     * 获取目标账号的帖子post解析
     */
    internal inner class PostsParser(
        private val account: InsModel
    ) :
        (JSONObject) -> Unit {
        override fun invoke(it: JSONObject) {
            val jsonArray = it.getJSONArray("items")
            val posts = ArrayList<PostModel>()
            for (i in 0 until jsonArray.length()) {
                try {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // Keeps media types 1, 8 and 2 by substring match, e.g. 8 gives "8", which is
                    // found, while 18 gives "18", which is not, so that item is skipped.
                    if ("1,8,2".contains(jsonObject.getInt("media_type").toString())) {
                        posts.add(
                            PostModel(
                                jsonObject.getInt("taken_at"),
                                when (jsonObject.getInt("media_type")) {
                                    // 图片
                                    1 -> {
                                        jsonObject.getJSONObject("image_versions2")
                                            .getJSONArray("candidates").getJSONObject(0)
                                            .getString("url")
                                    }
                                    //轮播
                                    8 -> {
                                        // Carousel items use the first candidate of the first
                                        // carousel entry; an empty carousel throws and the item is
                                        // skipped.
                                        jsonObject.getJSONArray("carousel_media").getJSONObject(0)
                                            .getJSONObject("image_versions2").getJSONArray("candidates")
                                            .getJSONObject(0)
                                            .getString("url")
                                    }

                                    else -> {
                                        // Type 2 reads the same path as type 1.
                                        jsonObject.getJSONObject("image_versions2")
                                            .getJSONArray("candidates")
                                            .getJSONObject(0).getString("url")
                                    }
                                },
                                jsonObject.getString("id"),
                                0
                            )
                        )
                    }
                } catch (e: Exception) {
                    // A malformed item is logged and skipped, and the loop goes on with the rest.
                    e.printStackTrace()
                }
            }
            //equals是要获取帖子的账号是否还是默认绑定账号
            AppDatabase.db.insDao().getDefaultAccountInfo()?.let { defaultAccount ->
                if (defaultAccount.id == account.id) {
                    viewModelScope.launch(Dispatchers.Main) {
                        postList.value = posts
                        posAccount = account.id
                    }
                }
            }
            // 重置count计数器
            this@GetFollowerViewModel.count = 0
            // These resets run on the calling thread at once, even when the account no longer
            // matches and the parsed posts are discarded.
            this@GetFollowerViewModel.isLoading = false
        }
    }

    /**
     * 获取商品列表
     */
    fun goodList(type: Int) {
        // The result is assigned through value, so the success callback must be delivered on the
        // main thread.
        Api.goodsList.post(ohHttpParams = OhHttpParams().put("type", type)
            .put("platform", "Android"), success_ = { it: RspSuccessModel<PageModel<GoodsModel>> ->
            goodsList.value = it.data.list
        })
        // Banners are fetched only for type 3.
        if (type == 3) {
            Api.banners.post(ohHttpParams = OhHttpParams(), success_ = { it: RspSuccessModel<ArrayList<BannerModel>> ->
                banners.value = it.data!!
            })
        }
    }

    /**
     * 显示绑定错误信息
     * @param account InsModel
     */
    private suspend fun showBindError(account: InsModel) {
        BaseApplication.mApplication!!.apply {
            val message: String = getString(R.string.bind_error1)
            showToastIcon(1, message)
            // Starting an activity from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            val intent =
                Intent(this, InsWebLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("type", 1)
            intent.putExtra("userName", account.account)
            startActivity(intent)
        }
    }

    /**
     * 更新帖子列表
     * @param list RspSuccessModel<PageModel<PostModel>>
     * @param insModel InsModel
     */
    internal suspend fun updatePostList(list: RspSuccessModel<PageModel<PostModel>>, insModel: InsModel) {
        // Replaces the whole list rather than appending, and must run on the main thread.
        postList.value = list.data.list
        posAccount = insModel.id
    }
}
