/*
 * Sends a logout POST when the bound view is clicked and hands a successful response to a
 * LogoutSuccess built from the dialog and activity. When the application instance exists, a
 * connectivity check runs first; if offline, it shows a toast, logs, runs the default action and
 * returns without a request.
 */
package com.wj.like_this.views.activity

import android.view.View
import android.widget.Toast

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogoutClickHandler(private val dialog: MyDialog,
                         private val activity: SetActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        val loginOut = Api.loginOut
        val callback = LogoutSuccess(dialog, activity)
        val params = OhHttpParams()
        val defaultAction: (() -> Unit)? = NoOpAction
        val method = HttpRequests.POST
        val mApplication = BaseApplication.mApplication
        // With no application instance the connectivity check is skipped and the request is still
        // sent.
        if (mApplication != null) {
            try {
                // No connection: notify on the main thread and skip the request
                if (!AbWifiUtil.isConnectivity(mApplication)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(mApplication, "网络没有连接", Toast.LENGTH_SHORT).show()
                    }
                    AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                    defaultAction?.invoke()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        HttpManager.initOkHttp()
        http {
            url = loginOut
            tag = ""
            requestType = method
            ohhttpparams = params
            // The same default action serves as the finish step, so the offline path and the
            // request path share it.
            finish = defaultAction ?: {}
            // Only the outer RspSuccessModel type is checked at runtime when casting, because the
            // UserModel type argument is erased.
            success = ResultHandler(null) { callback(it as RspSuccessModel<UserModel>) }
        }
    }
}
