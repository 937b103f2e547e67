/*
 * Loads a page of the default account's message history and publishes it through LiveData. getList
 * reads the default account from the local database on a background dispatcher, then switches to
 * the main dispatcher to build POST parameters and send the request. The raw JSON is parsed on the
 * IO dispatcher, dispatched by its code field, and the parsed page list is pushed to
 * historyTaskList on the main thread. The isLoading flag is shared across calls, so a new load is
 * ignored until the previous one finishes.
 */
package com.wj.like_this.views.viewmodel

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
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.MessageModel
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

class RewardHistoryViewModel : ViewModel() {

    /**
     * Filled on each getList call from the database's default account, and null when there is
     * none.
     */
    var account: InsModel? = null
    var isLoading = false
    /**
     * Each successful response replaces the whole value with that page's list rather than
     * appending to it.
     */
    val historyTaskList: MutableLiveData<ArrayList<MessageModel>> = MutableLiveData()
    /**
     * getList only resets this to 1 on refresh; otherwise it sends whatever value the field
     * currently holds.
     */
    var pageNumber = 1

    fun getList(
        activity: AppCompatActivity,
        isRefresh: Boolean,
        success: (() -> Unit)? = null
    ) {
        // isLoading is reset in onFinish, which runs on the offline path or through the
        // request's finish callback, or when the work ends abnormally before the request is sent.
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            // For example, after loading page 3, a refresh call sends page_number 1 instead.
            pageNumber = 1
        }
        // The database query runs on Dispatchers.Default so it stays off the main thread.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            account = AppDatabase.db.insDao().getDefaultAccountInfo()
            // A value of -1 marks "no default account", and the account_id parameter is then left
            // out of the request.
            var accountId = -1
            account?.let {
                accountId = it.id
            }
            // Parameters and the HTTP call are built on the main dispatcher once the account
            // lookup has finished.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val api = Api.messagesList
                val params = OhHttpParams()
                if (accountId != -1) {
                    params.put("account_id", account!!.id)
                }
                params.put("page_number", pageNumber)
                // Runs on the main thread, so setting value directly on the LiveData is allowed
                // here.
                val onSuccess: (RspSuccessModel<PageModel<MessageModel>>) -> Unit = {
                    historyTaskList.value = it.data.list
                }
                val onFinish: () -> Unit = {
                    success?.invoke()
                    isLoading = false
                }
                val mApplication = BaseApplication.mApplication
                // The connectivity check only runs when the application instance exists, and an
                // exception thrown by the check is printed and the request is still sent.
                if (mApplication != null) {
                    try {
                        // Without a connection the request is skipped and only finished
                        if (!AbWifiUtil.isConnectivity(mApplication)) {
                            // The toast and dialog cancel are posted to the main dispatcher, while
                            // onFinish runs immediately so that isLoading clears at once.
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                mApplication.showToastIcon(
                                    2,
                                    BaseApplication.mApplication!!.getString(R.string.network_low)
                                )
                            }
                            AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                            onFinish()
                            return@launch
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The OkHttp client is initialised before every request made through http.
                HttpManager.initOkHttp()
                http {
                    url = api
                    requestType = HttpRequests.POST
                    ohhttpparams = params
                    // The body is parsed twice: first as RspErrorModel just to read code, then, on
                    // success, into the full generic page model.
                    this.success = {
                        val result = it as String
                        val onFail: (RspErrorModel) -> Unit = {
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                            }
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                val errorModel =
                                    GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                                when (errorModel.code) {
                                    // Only this code leads to a typed parse; for example, a body
                                    // with code 10000 is parsed into RspSuccessModel and then
                                    // handed to onSuccess on the main thread.
                                    10000 -> {
                                        val data = GsonUtil.getGson().fromJson<Any>(
                                            result,
                                            object :
                                                TypeToken<RspSuccessModel<PageModel<MessageModel>>>() {}.type
                                        ) as RspSuccessModel<PageModel<MessageModel>>
                                        GlobalScope.launch(Dispatchers.Main) {
                                            onSuccess(data)
                                        }
                                    }
                                    // These codes show a toast and clear the message before
                                    // onFail, which only cancels the loading dialog.
                                    21010, 20000 -> {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            BaseApplication.mApplication?.let {
                                                it.showToastIcon(2, it.getString(R.string.request_more))
                                            }
                                        }
                                        errorModel.message = ""
                                        onFail(errorModel)
                                    }
                                    23401, 20001 -> {
                                        // Log the user out from the first live activity
                                        BaseApplication.liveActivity?.let {
                                            if (it.isNotEmpty()) {
                                                it[0]?.exitLogout()
                                            }
                                        }
                                        onFail(errorModel)
                                    }
                                    else -> {
                                        // Any other code leaves historyTaskList unchanged and only
                                        // cancels loading.
                                        onFail(errorModel)
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse failure prints the trace and goes to onFail, which cancels loading.
                                e.printStackTrace()
                                onFail(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
                            }
                        }
                    }
                    // A transport failure cancels the loading dialog and shows the network toast,
                    // and it does not touch historyTaskList.
                    fail = { _, _, _ ->
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.let {
                                DialogUtils.cancelLoading()
                                it.showToastIcon(2, it.getString(R.string.network_low))
                            }
                        }
                    }
                    // The finish callback is the path that clears isLoading after a request has
                    // actually been sent.
                    finish = onFinish
                }
            }.invokeOnCompletion { if (it != null) isLoading = false }
        }.invokeOnCompletion { if (it != null) isLoading = false }
    }

}
