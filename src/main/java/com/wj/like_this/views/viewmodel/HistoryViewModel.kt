/*
 * Loads one page of history records for the stored default account, publishes it through
 * recordList, and sets the empty-state text and image in the given binding. getList reads the
 * account from the local database off the main thread. It then builds the POST request on the main
 * dispatcher and parses the raw JSON reply on the IO dispatcher. Parsed pages return to the main
 * thread through onSuccess, which replaces recordList and advances pageNumber, while errors go
 * through onFail. The isLoading flag is shared across these threads and makes later calls return
 * early until a success, a failure or a missing account clears it.
 */
package com.wj.like_this.views.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.RecordModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentHistoryLikeBinding
import com.wj.like_this.utils.showHttpCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class HistoryViewModel : ViewModel() {
    /**
     * Reloaded from the database on every getList call that passes the isLoading guard; null means
     * there is no default account, and then no request is sent.
     */
    var account: InsModel? = null
    /**
     * Set before the database read and cleared by onSuccess, onFail or the no-account branch, so a
     * second getList call in between returns without doing anything.
     */
    var isLoading = false
    val recordList = MutableLiveData<ArrayList<RecordModel>>()
    /**
     * Page index starting at 1 and sent as page_number; a refresh sends 1 and, after success,
     * leaves 2 for the next call.
     */
    var pageNumber = 1


    /**
     * 获取历史列表
     * @param isRefresh 是否刷新
     */
    fun getList(activity: AppCompatActivity, binding: FragmentHistoryLikeBinding, type: Int, isRefresh: Boolean, finish: () -> Unit) {
        // The empty-state text and image are set before the loading check, so they update even
        // when the call returns early; connectivity decides which pair is shown.
        if (AbWifiUtil.isConnectivity(activity)) {
            binding.text.text = activity.getString(R.string.history_follow_no)
            binding.image.setImageResource(R.mipmap.pic_nocontet_de)
        } else {
            binding.text.text = activity.getString(R.string.history_like_no)
            binding.image.setImageResource(R.mipmap.pic_404)
        }
        if (isLoading) {
            return
        }
        isLoading = true
        if (isRefresh) {
            pageNumber = 1
        }
        // The database read runs off the main thread; the UI and request setup then move back to
        // Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Default) {
            account = AppDatabase.db.insDao().getDefaultAccountInfo()
            if (account != null) {
                viewModelScope.launch(Dispatchers.Main) {
                    val orderList = Api.orderList
                    val params = OhHttpParams().apply {
                        put("account_id", account!!.id)
                        put("page_number", pageNumber)
                        put("type", type)
                    }
                    // The tag joins type with a fixed suffix, so each type gets its own tag; for
                    // example, type 2 gives "2 _orderList".
                    val requestTag = "$type _orderList"
                    // Replaces the list with only this page rather than appending, so merging
                    // pages is left to whatever observes recordList.
                    val onSuccess: (RspSuccessModel<PageModel<RecordModel>>) -> Unit = {
                        recordList.value = it.data.list
                        isLoading = false
                        pageNumber++
                    }
                    // Clears isLoading and calls finish but leaves the refresh spinner alone;
                    // onFinish stops the spinner.
                    val onFail: (Int, String?, Throwable?) -> Unit = { _, message, _ ->
                        activity.showHttpCode(1, message ?: "")
                        isLoading = false
                        finish()
                    }
                    val onFinish: () -> Unit = {
                        binding.refresh.isRefreshing = false
                        finish()
                    }
                    val post = HttpRequests.POST
                    val mApplication = BaseApplication.mApplication
                    if (mApplication != null) {
                        try {
                            // With no connection, onFail and onFinish run directly and the
                            // coroutine returns before the request is built; if the check itself
                            // throws, the exception is only printed and the request goes ahead.
                            if (!AbWifiUtil.isConnectivity(mApplication)) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    mApplication.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                                }
                                onFail(-1, "没有网路", null)
                                AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                                onFinish()
                                return@launch
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    HttpManager.initOkHttp()
                    http {
                        url = orderList
                        tag = requestTag
                        requestType = post
                        ohhttpparams = params
                        // Receives the raw body as a String and parses it on Dispatchers.IO; each
                        // outcome is posted back to the main thread with GlobalScope, outside the
                        // ViewModel's lifetime.
                        success = { response ->
                            val result = response as String
                            val onError: (RspErrorModel) -> Unit = { errorModel ->
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    onFail(
                                        errorModel.code,
                                        errorModel.message,
                                        if (errorModel.errors != null) Exception(errorModel.errors.toString()) else null
                                    )
                                }
                            }
                            GlobalScope.launch(Dispatchers.IO) {
                                try {
                                    // The body is first read as an error model only to get its
                                    // code; only code 10000 is parsed a second time into the full
                                    // paged success type.
                                    val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                                    when (errorModel.code) {
                                        10000 -> {
                                            val modelType = object : TypeToken<RspSuccessModel<PageModel<RecordModel>>>() {}.type
                                            val model = GsonUtil.getGson().fromJson<Any?>(result, modelType) as RspSuccessModel<PageModel<RecordModel>>
                                            GlobalScope.launch(Dispatchers.Main) {
                                                onSuccess(model)
                                            }
                                        }
                                        21010, 20000 -> {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                BaseApplication.mApplication?.let { context ->
                                                    context.showToastIcon(2, context.getString(com.wj.baselib.R.string.request_more))
                                                }
                                            }
                                            // The message is cleared after the toast, so onFail
                                            // receives an empty message for these two codes.
                                            errorModel.message = ""
                                            onError(errorModel)
                                        }
                                        23401, 20001 -> {
                                            // 登录失效时退出当前账号
                                            if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                                // Only the first entry of liveActivity is logged
                                                // out, and the error is still forwarded to onFail.
                                                BaseApplication.liveActivity[0].exitLogout()
                                            }
                                            onError(errorModel)
                                        }
                                        else -> onError(errorModel)
                                    }
                                } catch (e: Exception) {
                                    // Any parse failure is reported as code -1 with the
                                    // exception's message through onFail on the main thread.
                                    e.printStackTrace()
                                    GlobalScope.launch(Dispatchers.Main) {
                                        onFail(-1, e.message, e)
                                    }
                                }
                            }
                        }
                        fail = onFail
                        this.finish = onFinish
                    }
                }
            } else {
                // With no default account, the loading flag and spinner are reset without sending
                // a request, and recordList keeps its previous value.
                viewModelScope.launch(Dispatchers.Main) {
                    isLoading = false
                    binding.refresh.isRefreshing = false
                    finish()
                }
            }
        }
    }
}
