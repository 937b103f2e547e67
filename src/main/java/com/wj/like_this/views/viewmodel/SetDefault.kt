/*
 * Marks an InsModel as the account default with a POST, as a suspend extension on
 * UserCenterViewModel. The stored user and that user's header row for the model set the refresh
 * flag, and a connectivity check runs before the request is built. The JSON reply is parsed on an
 * IO coroutine, and its code selects the success handler, dismissal of the loading dialog, a
 * forced logout or the shared fail callback.
 */
package com.wj.like_this.views.viewmodel

import android.app.Activity
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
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

internal suspend fun UserCenterViewModel.setDefault(model: InsModel, activity: Activity, refresh: () -> Unit) {
    // The !! throws if no user row is stored, so this must run only after a user has been saved;
    // the user's name keys the header lookup.
    val me: UserModel = AppDatabase.db.userDao().getUserInfo()!!
    val header = AppDatabase.db.headersDao().header(model.id, me.name)

    var params = OhHttpParams()
            .put("id", model.id)
    // ask the server to refresh when no header is stored locally yet
    if (header == null) {
        params.put("refresh", 1)
    } else {
        params.put("refresh", 0)
    }

    val success: (RspSuccessModel<Any>) -> Unit = SetDefaultSuccessHandler
    // Every failure path ends here, so refresh runs on the UI thread after an offline check, an
    // error code or a request failure, while success reloads the account list.
    val fail: (Int, String?, Throwable?) -> Unit = { _, _, _ ->
        activity.runOnUiThread { refresh() }
    }
    val finish: () -> Unit = {}

    val mApplication = BaseApplication.mApplication
    // If the application reference is null, the connectivity check is skipped and the request is
    // still sent; an exception from the check is only printed and also falls through to the
    // request.
    if (mApplication != null) {
        try {
            // no connection: report the failure and skip the request
            if (!AbWifiUtil.isConnectivity(mApplication)) {
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    mApplication.showToastIcon(2, mApplication.getString(R.string.network_low))
                }
                fail(-1, "没有网路", null)
                AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                finish()
                // Returning here means http is never called, so on the offline path fail and
                // finish each run once.
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    HttpManager.initOkHttp()
    http {
        url = Api.accountSetDefault
        requestType = HttpRequests.POST
        ohhttpparams = params
        this.success = {
            val json = it as String
            val error: (RspErrorModel) -> Unit = { errorModel ->
                fail(errorModel.code, errorModel.message, null)
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    //先判定状态码进行错误拦截
                    val apiException = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                    // Example: code 10000 parses the body a second time as RspSuccessModel<Any>;
                    // 20000 dismisses the loading dialog before fail; 23401 logs out the first
                    // live activity; any other code goes straight to fail.
                    when (apiException.code) {
                        10000 -> {
                            //获取数据成功
                            val type = object : TypeToken<RspSuccessModel<Any>>() {}.type
                            val obj = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<Any>

                            // Success is moved to the main thread because this block runs on
                            // Dispatchers.IO.
                            GlobalScope.launch(Dispatchers.Main) {
                                success(obj)
                            }

                        }

                        21010, 20000 -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                            }
                            apiException.message = ""
                            error(apiException)
                        }

                        20001, 23401 -> {
                            //强制下线
                            if (!BaseApplication.liveActivity.isNullOrEmpty())
                                // Only the first entry of liveActivity logs out; when the list is
                                // null or empty the logout is skipped, but fail still runs.
                                BaseApplication.liveActivity!![0].exitLogout()
                            error(apiException)
                        }


                        else -> error(apiException)

                    }
                } catch (ef: Exception) {
                    // A body that cannot be parsed ends here and is reported through fail, so
                    // refresh still runs.
                    ef.printStackTrace()
                    fail(-1, ef.message, ef)
                }
            }

        }
        // The same fail lambda is passed to http as its failure callback, so refresh also runs for
        // any failure http reports there.
        this.fail = fail
        this.finish = finish
    }
}
