/*
 * Loads one page of a task's like history for the default stored account and publishes it through
 * LiveData. getList reads the account from the local database on an IO coroutine. It then switches
 * to the main thread to build the POST parameters, check connectivity and send the request. The
 * success callback parses the reply on a background coroutine and branches on its code: it
 * publishes the list, shows a toast, logs out, or calls the error handler. The isLoading flag is
 * the shared state that stops a second call from starting while one is in flight.
 */
package com.wj.like_this_mix.views.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.HistoryModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PageModel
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryDetailViewModel : ViewModel() {
    //任务点赞列表
    val historyTaskList = MutableLiveData<ArrayList<HistoryModel>>()
    /**
     * Set true when a load starts. It is cleared by finish, by the no-connection path, or when no
     * default account exists.
     */
    var isLoading = false
    /**
     * getList only resets this to 1 on refresh. Otherwise the request sends whatever value it
     * holds at call time.
     */
    var pageNumber = 1
    /**
     * Overwritten on every call. The !! read below is reached only after the non-null check.
     */
    var account: InsModel? = null

    fun getList(activity: AppCompatActivity, task_id: Int, isRefresh: Boolean) {
        // A call made while a load is in progress returns at once and does nothing.
        if (isLoading) {
            return
        }
        isLoading = true
        if (isRefresh) pageNumber = 1
        activity.lifecycleScope.launch(Dispatchers.IO) {
            account = AppDatabase.db.insDao().getDefaultAccountInfo()
            if (account != null) {
                // Launched from the activity's lifecycleScope, so both coroutines are cancelled
                // when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    //参数，可选
                    val params = OhHttpParams().apply {
                        put("account_id", account!!.id)
                        put("page_number", pageNumber)
                        put("task_id", task_id)
                    }
                    // Shared by the early return and the http builder, so either route can release
                    // isLoading.
                    val finish: () -> Unit = { isLoading = false }
                    val context = BaseApplication.mApplication
                    // With no application context, the connectivity check is skipped and the
                    // request is sent anyway. An exception thrown by the check is printed and also
                    // falls through to the request.
                    if (context != null) {
                        try {
                            // No connection: report it and end the request without calling the server
                            if (!AbWifiUtil.isConnectivity(context)) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    context.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
                                }
                                AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                                finish()
                                return@launch
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    HttpManager.initOkHttp()
                    // Only dismisses the loading dialog. The error model's fields are not read
                    // here.
                    val onError: (RspErrorModel) -> Unit = {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                        }
                    }
                    http {
                        //地址
                        url = Api.taskAccounts
                        //请求方式
                        requestType = HttpRequests.POST
                        ohhttpparams = params
                        success = { result ->
                            val json = result as String
                            GlobalScope.launch(Dispatchers.Default) {
                                try {
                                    // The first parse reads only the code. For 10000 the same JSON
                                    // is parsed again with the full generic type, because
                                    // TypeToken keeps the nested PageModel<HistoryModel> type that
                                    // a plain class token would lose.
                                    val errorModel = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                                    when (errorModel.code) {
                                        10000 -> {
                                            val type = object : TypeToken<RspSuccessModel<PageModel<HistoryModel>>>() {}.type
                                            val data = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<PageModel<HistoryModel>>
                                            GlobalScope.launch(Dispatchers.Main) {
                                                // postValue hands the list to the main thread for
                                                // observers. This replaces the list rather than
                                                // appending a page to it.
                                                historyTaskList.postValue(data.data.list)
                                            }
                                        }
                                        21010, 20000 -> {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                BaseApplication.mApplication?.apply {
                                                    showToastIcon(2, getString(R.string.request_more))
                                                }
                                            }
                                            // The message is blanked before the error handler
                                            // receives the model.
                                            errorModel.message = ""
                                            onError(errorModel)
                                        }
                                        23401, 20001 -> {
                                            // Session is no longer valid: log out from the top activity
                                            if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                                // Only the first live activity performs the logout,
                                                // and only when that list is non-empty.
                                                BaseApplication.liveActivity[0].exitLogout()
                                            }
                                            onError(errorModel)
                                        }
                                        else -> onError(errorModel)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Parsing an empty JSON object yields a blank error model, so
                                    // a malformed reply still reaches onError and the dialog is
                                    // dismissed.
                                    onError(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
                                }
                            }
                        }
                        // The three failure arguments are ignored. It always dismisses the dialog
                        // and shows the low-network toast.
                        fail = { _, _, _ ->
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.apply {
                                    DialogUtils.cancelLoading()
                                    showToastIcon(2, getString(R.string.network_low))
                                }
                            }
                        }
                        this.finish = finish
                    }
                }
            } else {
                // With no default account, no request is sent. The flag is released here so a
                // later call can retry.
                isLoading = false
            }
        }

    }
}
