/*
 * Loads one page of reward-history messages for the default account and publishes it through
 * LiveData. getList reads the default account from the local database on a background coroutine,
 * then switches to the main thread to build POST parameters, check connectivity and send the
 * request through the http builder. The response body is parsed on the IO dispatcher: code 10000
 * is parsed as a paged message list and posted to historyTaskList on the main thread, and every
 * other code goes to a fail handler that dismisses the loading dialog. The isLoading flag blocks
 * overlapping calls and is cleared only by the finish callback.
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

    var account: InsModel? = null
    /**
     * Set at the start of getList and cleared by finish; while it is true, further calls return at
     * once, so a refresh requested during a load is dropped.
     */
    var isLoading = false
    /**
     * Each successful page replaces the previous value rather than being appended to it.
     */
    val historyTaskList = MutableLiveData<ArrayList<MessageModel>>()
    /**
     * Sent as page_number. It is reset to 1 on refresh and otherwise keeps whatever value callers
     * set.
     */
    var pageNumber: Int = 1

    fun getList(activity: AppCompatActivity, isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) pageNumber = 1
        GlobalScope.launch(Dispatchers.Default) {
            // The database query runs on the Default dispatcher, off the main thread, and its
            // result is also kept in the account field.
            account = AppDatabase.db.insDao().getDefaultAccountInfo()
            // -1 marks "no default account", and in that case account_id is left out of the
            // request.
            var accountId = -1
            if (account != null) {
                accountId = account!!.id
            }
            GlobalScope.launch(Dispatchers.Main) {
                val api = Api.messagesList
                val params = OhHttpParams()
                if (accountId != -1) {
                    params.put("account_id", account!!.id)
                }
                params.put("page_number", pageNumber)
                // Runs on the main thread because the parser posts it with launch(Main), so
                // setting value directly is allowed.
                val success: (RspSuccessModel<PageModel<MessageModel>>) -> Unit = {
                    historyTaskList.value = it.data.list
                }
                // Passed to the http builder and also called directly on the no-network path;
                // without it isLoading would stay true and block every later call.
                val finish: () -> Unit = {
                    isLoading = false
                }
                val requestType = HttpRequests.POST
                val mApplication = BaseApplication.mApplication
                // The connectivity check runs only when an application instance exists. If the
                // check throws, the exception is printed and the request is still sent.
                if (mApplication != null) {
                    try {
                        // No connection: show a toast and finish without sending the request
                        if (!AbWifiUtil.isConnectivity(mApplication)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                mApplication.showToastIcon(2, BaseApplication.mApplication!!.getString(R.string.network_low))
                            }
                            AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                            finish()
                            // Leaves the main-thread coroutine started above, so no request is
                            // built or sent.
                            return@launch
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpManager.initOkHttp()
                http {
                    url = api
                    this.requestType = requestType
                    ohhttpparams = params
                    this.success = {
                        val result = it as String
                        val fail: (RspErrorModel) -> Unit = {
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                            }
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                // The body is first read only as RspErrorModel to get its code; on
                                // success it is parsed a second time as the full generic model.
                                val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                                when (errorModel.code) {
                                    10000 -> {
                                        // A TypeToken keeps the nested generic arguments that Gson
                                        // needs, since a plain class literal would lose them to
                                        // erasure.
                                        val type = object : TypeToken<RspSuccessModel<PageModel<MessageModel>>>() {}.type
                                        val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<PageModel<MessageModel>>
                                        GlobalScope.launch(Dispatchers.Main) {
                                            success(model)
                                        }
                                    }
                                    // For these codes a request_more toast is shown, the message
                                    // is blanked, and the error is passed to fail.
                                    21010, 20000 -> {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            val app = BaseApplication.mApplication
                                            if (app != null) {
                                                app.showToastIcon(2, app.getString(R.string.request_more))
                                            }
                                        }
                                        errorModel.message = ""
                                        fail(errorModel)
                                    }
                                    // For these codes the first live activity, when there is one,
                                    // is logged out before fail runs.
                                    23401, 20001 -> {
                                        if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                            BaseApplication.liveActivity[0].exitLogout()
                                        }
                                        fail(errorModel)
                                    }
                                    else -> fail(errorModel)
                                }
                            } catch (e: Exception) {
                                // A body that cannot be parsed is logged and goes to fail; the list stays unchanged.
                                e.printStackTrace()
                                fail(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
                            }
                        }
                    }
                    // Handles transport failures: the dialog is dismissed and a network_low toast
                    // is shown, but only when the application instance is non-null.
                    fail = { _, _, _ ->
                        GlobalScope.launch(Dispatchers.Main) {
                            val app = BaseApplication.mApplication
                            if (app != null) {
                                DialogUtils.cancelLoading()
                                app.showToastIcon(2, app.getString(R.string.network_low))
                            }
                        }
                    }
                    this.finish = finish
                }
            }
        }
    }
}
