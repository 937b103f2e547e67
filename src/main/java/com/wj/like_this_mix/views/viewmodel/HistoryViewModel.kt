/*
 * Loads one page of RecordModel entries for the stored default account and publishes it through
 * recordList. getList reads the default account from the database on a background dispatcher, then
 * on Main builds POST parameters from the account id, pageNumber and type, checks connectivity and
 * sends the request through the http builder. The success body is parsed on IO, and its code field
 * decides whether the page list is posted, a toast is shown or the first live activity is logged
 * out. isLoading and pageNumber are the state shared across calls.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    /**
     * Sent as page_number. It is public, and this class only ever resets it to 1 on refresh.
     */
    var pageNumber = 1

    /**
     * Overwritten by every call that gets past the isLoading guard, including with null when no
     * default account is stored.
     */
    var account: InsModel? = null

    /**
     * Holds only the latest page: each 10000 response replaces the value rather than appending, so
     * a page 2 response replaces the page 1 items.
     */
    val recordList = MutableLiveData<ArrayList<RecordModel>>()

    var isLoading = false

    /**
     * The type argument is forwarded unchanged as the type parameter. isRefresh resets pageNumber
     * before the parameters are built, so a refresh with pageNumber 3 sends page_number 1.
     */
    fun getList(activity: AppCompatActivity, type: Int, isRefresh: Boolean) {
        // Calls made while a request is in flight are dropped. The flag is cleared when no default
        // account exists, or by onFinish through the no-connection return or the http finish callback.
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            pageNumber = 1
        }
        // Load the default account off the main thread, then send the request from the main thread
        activity.lifecycleScope.launch(Dispatchers.Default) {
            // Read on Dispatchers.Default; the null check that follows decides whether any request
            // is made at all.
            account = AppDatabase.db.insDao().getDefaultAccountInfo()
            if (account != null) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    val ohHttpParams = OhHttpParams().apply {
                        put("account_id", account!!.id)
                        put("page_number", pageNumber)
                        put("type", type)
                    }
                    // This sets isLoading back to false once a request was attempted. It is shared by the
                    // early return below and by the http finish callback.
                    val onFinish = { isLoading = false }
                    val mApplication = BaseApplication.mApplication
                    // When mApplication is null, the connectivity check is skipped and the request
                    // is still sent.
                    if (mApplication != null) {
                        try {
                            // An exception thrown by the connectivity check is only printed, and
                            // the request then goes ahead as if connected.
                            if (!AbWifiUtil.isConnectivity(mApplication)) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    mApplication.showToastIcon(
                                        2,
                                        BaseApplication.mApplication!!.getString(R.string.network_low)
                                    )
                                }
                                AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                                onFinish()
                                // This leaves only the inner Main coroutine, so no request is sent
                                // and the http finish callback never fires. That is why onFinish
                                // is called just before returning.
                                return@launch
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    HttpManager.initOkHttp()
                    http {
                        url = Api.orderList
                        requestType = HttpRequests.POST
                        ohhttpparams = ohHttpParams
                        success = { rsp ->
                            val result = rsp as String
                            GlobalScope.launch(Dispatchers.IO) {
                                try {
                                    // The body is first read into RspErrorModel only to get its
                                    // code. The full generic parse happens inside the 10000
                                    // branch, with a TypeToken so Gson keeps the nested generic
                                    // types.
                                    val rtnerr = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                                    when (rtnerr.code) {
                                        10000 -> {
                                            val type = object :
                                                TypeToken<RspSuccessModel<PageModel<RecordModel>>>() {}.type
                                            val model = GsonUtil.getGson()
                                                .fromJson<Any>(
                                                    result,
                                                    type
                                                ) as RspSuccessModel<PageModel<RecordModel>>
                                            GlobalScope.launch(Dispatchers.Main) {
                                                // Switched to Main because LiveData.value may only
                                                // be set on the main thread.
                                                recordList.value = model.data.list
                                            }
                                        }
                                        // Codes 20000 and 21010 take the same path: a toast from
                                        // the request_more string, then the loading dialog is
                                        // cancelled, with recordList left as it was.
                                        20000 -> {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                BaseApplication.mApplication?.let {
                                                    it.showToastIcon(2, it.getString(R.string.request_more))
                                                }
                                            }
                                            rtnerr.message = ""
                                            GlobalScope.launch(Dispatchers.Main) {
                                                DialogUtils.cancelLoading()
                                            }
                                        }
                                        21010 -> {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                BaseApplication.mApplication?.let {
                                                    it.showToastIcon(2, it.getString(R.string.request_more))
                                                }
                                            }
                                            rtnerr.message = ""
                                            GlobalScope.launch(Dispatchers.Main) {
                                                DialogUtils.cancelLoading()
                                            }
                                        }
                                        // These codes end the session: log out from the first live activity
                                        20001 -> {
                                            BaseApplication.liveActivity?.let {
                                                if (it.isNotEmpty()) {
                                                    // Only the first entry of liveActivity is logged
                                                    // out. When the list is empty or null, no logout
                                                    // happens, but the loading dialog is still
                                                    // cancelled.
                                                    it[0].exitLogout()
                                                }
                                            }
                                            GlobalScope.launch(Dispatchers.Main) {
                                                DialogUtils.cancelLoading()
                                            }
                                        }
                                        23401 -> {
                                            BaseApplication.liveActivity?.let {
                                                if (it.isNotEmpty()) {
                                                    it[0].exitLogout()
                                                }
                                            }
                                            GlobalScope.launch(Dispatchers.Main) {
                                                DialogUtils.cancelLoading()
                                            }
                                        }
                                        else -> {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                DialogUtils.cancelLoading()
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A body that fails to parse is printed and loading is cancelled; recordList is kept.
                                    e.printStackTrace()
                                    GlobalScope.launch(Dispatchers.Main) {
                                        DialogUtils.cancelLoading()
                                    }
                                }
                            }
                        }
                        // A failed request cancels the dialog and shows the network_low toast only
                        // when mApplication is non-null. isLoading is not touched here and is
                        // reset only through finish.
                        fail = { _, _, _ ->
                            GlobalScope.launch(Dispatchers.Main) {
                                BaseApplication.mApplication?.let {
                                    DialogUtils.cancelLoading()
                                    it.showToastIcon(2, it.getString(R.string.network_low))
                                }
                            }
                        }
                        // Passing the shared lambda lets the builder clear isLoading once the
                        // request ends, whatever the outcome.
                        finish = onFinish
                    }
                }
            } else {
                // No default account: the flag is cleared so a later call can retry, no request is
                // sent, and neither the dialog nor recordList is touched.
                isLoading = false
            }
        }
    }

}
