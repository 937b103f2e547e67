/*
 * Binds an account name through a POST request and, on success, makes the returned account the
 * single default row in the local database before telling the caller. The success path moves from
 * the HTTP callback to a background coroutine for the database work, then to the main thread for
 * the toast, the success callback and a "refresh_task" event. The failure path cancels the loading
 * dialog and shows an error message, read from JSON in the exception for code 20002.
 */
package com.wj.like_this.views.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.eventbus.WjEventBus
import com.wj.like_this.R
import com.wj.like_this.utils.showHttpCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddAccountViewModel : ViewModel() {
    fun addAccount(activity: Activity, userName: String, icon: String? = null, showToast: Boolean, success: (InsModel) -> Unit) {
        val params = OhHttpParams()
        params.put("account", userName)
        params.put("is_default", 1)
        Api.accountBind.post(params, success_ = { rsp: RspSuccessModel<InsModel> ->
            if (icon != null) {
                rsp.data.account_head_img = icon
            }
            viewModelScope.launch(Dispatchers.Default) {
                // Make the bound account the only default one and store it again
                val allInfo = AppDatabase.db.insDao().getAllInfo()
                if (allInfo != null) {
                    allInfo.forEach {
                        it.is_default = 0
                    }
                    (allInfo as ArrayList<InsModel>).remove(rsp.data)
                    rsp.data.is_default = 1
                    AppDatabase.db.insDao().updateAll(allInfo)
                    // Deleting and then inserting replaces any stored row for this account with
                    // the returned data, which is now the default.
                    AppDatabase.db.insDao().delete(rsp.data)
                    AppDatabase.db.insDao().insert(rsp.data)
                }

                viewModelScope.launch(Dispatchers.Main) {
                    if (showToast) {
                        activity.showToastIcon(0, activity.getString(R.string.binding_success))
                    }
                    success(rsp.data)
                    WjEventBus.getInit().post("refresh_task", 0)
                }
            }
        }, fail_ = { code: Int, msg: String?, e: Throwable? ->
            viewModelScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                viewModelScope.launch(Dispatchers.Main) {
                    try {
                        if (code == 20002) {
                            // The error details come as JSON in the exception message
                            val jsonObj = JSONObject(e!!.message!!)
                            // Only the first key's array is read, and its first string is shown,
                            // so {"account":["taken"]} shows "taken".
                            val data = jsonObj.getJSONArray(jsonObj.keys().next())
                            activity.showToastIcon(1, data.getString(0))
                        } else {
                            activity.showHttpCode(code, msg.orEmpty())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.showHttpCode(code, msg.orEmpty())
                    }
                }
            }
        })
    }
}
