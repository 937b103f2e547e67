/*
 * Parses a request's JSON response on an IO coroutine and routes it by its code field. Code 10000
 * re-parses the whole body and hands it to success. Every other code, and any exception thrown
 * inside the try, goes to fail instead. Codes 20001 and 23401 first log out the first live
 * activity, and 20000 and 21010 first show a toast. Each callback is launched on the main
 * dispatcher.
 */
package com.wj.baselib.http

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

internal class PutSuccessHandler(
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val success: ((Any?) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // The response must be a String; this cast runs on the calling thread, before the
        // coroutine and its try block start.
        val jsonString = response as String
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val rspErrorModel = GsonUtil.getGson().fromJson(jsonString, RspErrorModel::class.java)
                when (rspErrorModel.code) {
                    10000 -> {
                        // The body is parsed a second time, this time as Any?, so success receives
                        // Gson's generic map-based tree of the full JSON.
                        val objectModelType: Type = object : TypeToken<Any?>() {}.type
                        val model = GsonUtil.getGson().fromJson<Any>(jsonString, objectModelType)
                        GlobalScope.launch(Dispatchers.Main) { success?.invoke(model) }
                    }
                    20001, 23401 -> {
                        // Logout runs only when at least one live activity exists, and only on the
                        // entry at index 0.
                        BaseApplication.liveActivity.takeIf { !it.isNullOrEmpty() }?.apply {
                            this[0].exitLogout()
                        }
                        GlobalScope.launch(Dispatchers.Main) { fail?.invoke(rspErrorModel.code, rspErrorModel.message, null) }
                    }
                    20000, 21010 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.run {
                                showToastIcon(2, getString(R.string.request_more))
                            }
                        }
                        // The server message is overwritten before fail runs, so for these codes
                        // callers get the overwritten text, not the server's.
                        rspErrorModel.message = ""
                        GlobalScope.launch(Dispatchers.Main) { fail?.invoke(rspErrorModel.code, rspErrorModel.message, null) }
                    }
                    else -> {
                        GlobalScope.launch(Dispatchers.Main) { fail?.invoke(rspErrorModel.code, rspErrorModel.message, null) }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Parse failures reach fail with code -1 and the exception itself, unlike the
                // server-code branches, which pass null.
                GlobalScope.launch(Dispatchers.Main) { fail?.invoke(-1, e.message, e) }
            }
        }
    }
}
