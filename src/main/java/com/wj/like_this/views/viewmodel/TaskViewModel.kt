/*
 * Loads pages of tasks for a follow or like screen and collects them into observable LiveData.
 * getData blocks overlapping requests with isLoading and disables the next button while a request
 * runs. It builds a paged POST request, where a null id means a refresh. The raw response is
 * parsed off the main thread, and its code chooses success, rate limit, logout or plain failure.
 * Results go back on the main thread to onSuccess or onFail, onFail retries against the shared
 * count, and onFinish re-enables the button and clears the flag.
 */
package com.wj.like_this.views.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaskViewModel : ViewModel() {
    /**
     * Retries used so far by onFail. Only a successful refresh resets it to 0.
     */
    var count = 0

    /**
     * True while a request is running. While it is set, getData returns at once, so a second call
     * is dropped rather than queued.
     */
    var isLoading = false

    /**
     * Holds every page loaded since the last refresh, with each new page added to the end of the
     * same list.
     */
    val taskList = MutableLiveData<ArrayList<TaskModel>>()

    // id：上一次返回的任务的最后一个id，为空时表示下拉刷新
    //binding指的是下拉刷新和上拉加载更多所用的view对象，用来控制按钮的是否可以点击。不传，则不控制
    fun getData(type: Int, id: String?, binding: View? = null) {
        if (isLoading) {
            return
        }
        val likeOrFollowBtn: View? = binding?.findViewById(R.id.next)
        likeOrFollowBtn?.isEnabled = false
        isLoading = true
        val api = Api.tasksList
        val params = OhHttpParams()
        // Asks for five tasks per page, in random order from the server.
        params.put("type", type).put("page_size", 5)
        params.put("is_random", 1)
        id?.let { params.put("last_task_id", it) }
        // Only a refresh asks the server to rebuild its cache. A load-more call sends last_task_id
        // instead.
        if (id.isNull()) {
            //下拉刷新的时候，强制刷新缓存
            params.put("is_refresh_cache", 1)
        }
        val onSuccess: (RspSuccessModel<PageModel<TaskModel>>) -> Unit = success@{ it ->
            if (id.isNull()) {
                //下拉刷新
                taskList.value = null
                count = 0
            }
            // When a load-more call returns an empty page, getData runs again with a null id,
            // which is a refresh, instead of adding nothing.
            if (!id.isNull()) {
                if (it.data.list.isNullOrEmpty()) {
                    //没有更多了
                    getData(type, null, binding)
                    //任务按钮显示上报
                    Firebase.analytics
                            .logEvent(if (type == 1) "task_follow_show" else "task_like_show", null)

                    isLoading = false
                    return@success
                }
            }
            // After a refresh has cleared the list, the first page becomes the list itself.
            if (taskList.value.isNullOrEmpty()) {
                taskList.value = it.data.list
            } else {
                // Adding the page changes the list in place. The value is then set again so that
                // LiveData tells its observers.
                taskList.value!!.addAll(it.data.list)
                taskList.value = taskList.value
            }

            //任务按钮显示上报
            Firebase.analytics
                    .logEvent(if (type == 1) "task_follow_show" else "task_like_show", null)
            isLoading = false
        }
        // The retry reuses the same id. count is reset only by a successful refresh, so the three
        // retries are shared across all calls until then. It is counted before the retry, which
        // without a network fails at once and comes back here.
        val onFail: (Int, String?, Throwable?) -> Unit = { _, _, _ ->
            isLoading = false
            if (count < 3) {
                count++
                getData(type, id, binding)
            }
        }
        // Runs when the request ends, whatever the result. It re-enables the next button and
        // clears isLoading.
        val onFinish: () -> Unit = {
            val likeOrFollowBtn: View? = binding?.findViewById(R.id.next)
            likeOrFollowBtn?.isEnabled = true
            isLoading = false
        }
        val requestType = HttpRequests.POST
        val mApplication: Context? = BaseApplication.mApplication
        if (mApplication != null) {
            try {
                // Any exception from the connectivity check is only printed, and the request then
                // goes ahead.
                if (!AbWifiUtil.isConnectivity(mApplication)) {
                    //没有网络时提示并结束本次请求
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        mApplication.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                    }
                    // onFail runs before onFinish, so the button is enabled again even after the
                    // retries are used up.
                    onFail(-1, "没有网路", null)
                    AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                    onFinish()
                    return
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
            success = {
                val result = it as String
                val failCallback: (RspErrorModel) -> Unit = { errorModel ->
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        onFail(errorModel.code, errorModel.message, errorModel.errors?.let { errors -> Exception(errors.toString()) })
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // The body is first read only for its code. The typed page model is parsed
                        // only when the code is 10000.
                        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (errorModel.code) {
                            10000 -> {
                                // TypeToken keeps the generic arguments, so Gson builds
                                // PageModel<TaskModel> rather than untyped maps.
                                val modelType = object : TypeToken<RspSuccessModel<PageModel<TaskModel>>>() {}.type
                                val data = GsonUtil.getGson().fromJson<Any?>(result, modelType) as RspSuccessModel<PageModel<TaskModel>>
                                GlobalScope.launch(Dispatchers.Main) {
                                    onSuccess(data)
                                }
                            }
                            // The rate-limit codes show a toast and then fail like any other
                            // error, so they also use up the shared retries.
                            21010, 20000 -> {
                                //请求过于频繁的提示
                                GlobalScope.launch(Dispatchers.Main) {
                                    val application = BaseApplication.mApplication
                                    if (application != null) {
                                        application.showToastIcon(2, application.getString(com.wj.baselib.R.string.request_more))
                                    }
                                }
                                errorModel.message = ""
                                failCallback(errorModel)
                            }
                            // Only the first entry of liveActivity is logged out, and only when
                            // the list is not empty. The failure still goes on to onFail.
                            23401, 20001 -> {
                                //需要退出登录
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                failCallback(errorModel)
                            }
                            else -> failCallback(errorModel)
                        }
                    } catch (e: Exception) {
                        // A parse error, or any other exception in this block, becomes a failure
                        // with code -1 on the main thread.
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            onFail(-1, e.message, e)
                        }
                    }
                }
            }
            // Transport failures from the http call go straight to onFail, and onFinish is passed
            // in as its finish callback.
            fail = onFail
            finish = onFinish
        }
    }
}
