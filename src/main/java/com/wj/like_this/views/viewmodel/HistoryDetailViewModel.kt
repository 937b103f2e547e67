/*
 * Loads pages of history records for a task under the default account and publishes each page
 * through LiveData. getList first reads the default account from the database on a background
 * dispatcher, then builds a POST request on the main thread with the account, page and task ids.
 * The response string is decoded on an IO coroutine. A code of 10000 is parsed as a page of
 * HistoryModel, and other codes go to the failure path, some with a toast or a logout. The
 * isLoading flag blocks overlapping loads until a handler clears it, and pageNumber advances only
 * after a successful page.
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
import com.wj.baselib.R as BaseR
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
import java.lang.reflect.Type
import java.util.ArrayList

class HistoryDetailViewModel : ViewModel() {
    /**
     * Next page to request, starting at 1; a refresh resets it and each successful response
     * increments it.
     */
    private var pageNumber: Int = 1
    /**
     * Holds only the latest page's list, since each success replaces the value rather than
     * appending, so observers must accumulate pages themselves.
     */
    private val historyTaskList = MutableLiveData<ArrayList<HistoryModel>>()
    /**
     * Set at the start of getList and cleared by the success handler, the fail handler or a
     * missing account.
     */
    private var isLoading = false
    /**
     * Overwritten by every getList with the database's default account, so a value from setAccount
     * lasts only until the next load.
     */
    private var account: InsModel? = null

    /**
     * With isRefresh true the page resets to 1 first, otherwise loading continues from pageNumber;
     * calls made while a load is in progress return at once.
     */
    fun getList(activity: AppCompatActivity, task_id: Int, isRefresh: Boolean) {
        if (this.isLoading) {
            return
        }
        this.isLoading = true
        if (isRefresh) {
            this.pageNumber = 1
        }
        // The database lookup runs off the main thread, inside the activity's lifecycle scope.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            account = AppDatabase.db.insDao().getDefaultAccountInfo()
            // Without a default account no request is sent, so the flag is cleared here, or every
            // later call would be ignored.
            if (account == null) {
                isLoading = false
            }
            if (account != null) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    val url: String = Api.taskAccounts
                    val params = OhHttpParams()
                    params.put("account_id", account!!.id)
                    params.put("page_number", pageNumber)
                    params.put("task_id", task_id)
                    // Example: a refresh requests page 1; on success that list is posted and
                    // pageNumber becomes 2, so the next non-refresh call asks for page 2.
                    val successHandler: (RspSuccessModel<PageModel<HistoryModel>>) -> Unit = {
                        historyTaskList.postValue(it.data.list)
                        isLoading = false
                        this@HistoryDetailViewModel.pageNumber++
                    }
                    // Only releases the loading flag; the code, message and throwable are not
                    // used.
                    val failHandler: (errorCode: Int, msg: String?, throwable: Throwable?) -> Unit =
                        { i: Int, s: String?, t: Throwable? ->
                            isLoading = false
                        }
                    val finishHandler: (() -> Unit)? = {

                    }
                    val requestType: String = HttpRequests.POST
                    // The check runs only when the application instance exists; if it throws, the
                    // trace is printed and the request goes ahead.
                    BaseApplication.mApplication?.apply {
                        try {
                            //获取网络状态
                            val connectivity: Boolean = AbWifiUtil.isConnectivity(this)
                            if (!connectivity) {
                                //没有网络了
                                GlobalScope.launch(Dispatchers.Main) {
                                    //取消进度框
                                    DialogUtils.cancelLoading()
                                    showToastIcon(2, BaseApplication.mApplication!!.getString(BaseR.string.network_low))
                                }
                                // The fail handler runs before returning so isLoading is cleared
                                // and later loads are not blocked.
                                failHandler(-1, "没有网路", null)
                                AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                                finishHandler?.invoke()
                                // Leaves the main-thread coroutine, so no request is sent.
                                return@launch
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    HttpManager.initOkHttp()
                    val tag: String? = ""
                    http {
                        this.url = url
                        // A null or empty tag leaves the request's tag unset.
                        if (tag != null && tag != "") {
                            this.tag = tag
                        }
                        this.requestType = requestType
                        ohhttpparams = params
                        // The body is cast to String and decoded on an IO coroutine, keeping JSON
                        // parsing off the main thread.
                        success = {
                            val result = it as String
                            GlobalScope.launch(Dispatchers.IO) {
                                // Shared failure path: on the main thread it dismisses the loading
                                // dialog and passes the error's code and message to the fail
                                // handler, plus an exception built from errors when they are
                                // present.
                                fun failFn(it: RspErrorModel) {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        //关闭加载框
                                        DialogUtils.cancelLoading()
                                        failHandler(it.code, it.message, if (it.errors != null) Exception(it.errors.toString()) else null)
                                    }
                                }
                                try {
                                    // The body is read as an error model first only to get its
                                    // code, which picks the branch below.
                                    val error = GsonUtil.getGson().fromJson<RspErrorModel>(result, RspErrorModel::class.java)
                                    when (error.code) {
                                        10000 -> {
                                            //添加类型匹配
                                            val type: Type = object : TypeToken<RspSuccessModel<PageModel<HistoryModel>>>() {}.type
                                            // Parsing again with the full generic type from the
                                            // TypeToken lets Gson build a PageModel with
                                            // HistoryModel list elements.
                                            val successModel = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<PageModel<HistoryModel>>
                                            GlobalScope.launch(Dispatchers.Main) {
                                                successHandler(successModel)
                                            }
                                        }
                                        //执行操作太过频繁
                                        21010, 20000 -> {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                BaseApplication.mApplication?.apply {
                                                    this.showToastIcon(2, getString(BaseR.string.request_more))
                                                }
                                            }
                                            // The toast already informs the user, and the message
                                            // is blanked before it is passed on.
                                            error.message = ""
                                            failFn(error)
                                            return@launch
                                        }
                                        //token过期
                                        20001, 23401 -> {
                                            // Logout is called on the first entry of liveActivity,
                                            // if there is one, before the failure is reported.
                                            BaseApplication.liveActivity?.apply {
                                                //退出登陆
                                                if (this.isNotEmpty()) {
                                                    this[0].exitLogout()
                                                }
                                            }
                                            failFn(error)
                                            return@launch
                                        }
                                        else -> {
                                            //其余错误均算作失败
                                            failFn(error)
                                            return@launch
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Parse errors and exceptions thrown in the branches are
                                    // reported with code -1 and the exception, which also clears
                                    // isLoading.
                                    e.printStackTrace()
                                    GlobalScope.launch(Dispatchers.Main) {
                                        DialogUtils.cancelLoading()
                                        failHandler(-1, e.message, e)
                                    }
                                }
                            }
                        }
                        fail = failHandler
                        if (finishHandler != null) {
                            finish = finishHandler
                        }
                    }
                }
            }
        }
    }

    fun setAccount(account: InsModel?) {
        this.account = account
    }

    fun getAccount(): InsModel? {
        return account
    }

    fun getHistoryTaskList(): MutableLiveData<ArrayList<HistoryModel>> {
        return historyTaskList
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Setting this true from outside makes getList return at once until a handler or a later call
     * clears it.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    /**
     * The value set here is the page that the next non-refresh getList requests.
     */
    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }
}
