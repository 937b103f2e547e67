/*
 * Turns a raw response string into a success or failure callback. Parsing runs on the IO
 * dispatcher, and UI work and callbacks are posted back to the main dispatcher. The string is
 * first read as an error envelope, and its code picks the branch: codes 21010 and 20000 show a
 * toast, codes 23401 and 20001 log out, and code 10000 is reparsed as a banner list success. Every
 * other code fails.
 */
package com.wj.like_this.views.activity

import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

internal class LoadDataResultCallback(private val onFail: ((error: Int, msg: String, throwable: Throwable?) -> Unit)?,
                                             private val onSuccess: ((err: Any?) -> Unit)?): (Any) -> Unit{
    override fun invoke(p: Any) {
        // A non-String argument throws here, before the coroutine and its try block start.
        val result = p as String
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Shared failure path: it dismisses the loading dialog and calls onFail on main.
                // The errors field is wrapped as an Exception only when it is non-null.
                val onError: (RspErrorModel) -> Unit = {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        onFail?.invoke(it.code, it.message, if (it.errors == null) null else Exception(it.errors.toString()))
                    }
                }
                val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                when(errorModel.code){
                    21010, 20000 -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.apply {
                                showToastIcon(2, getString(R.string.request_more))
                            }
                        }
                        // The message is blanked so onFail gets an empty string, leaving the toast
                        // as the only visible text.
                        errorModel.message = ""
                        onError.invoke(errorModel)
                        return@launch
                    }
                    23401, 20001 -> {
                        BaseApplication.liveActivity?.apply {
                            // Only the first entry of the live activity list is logged out, and
                            // nothing happens when the list is empty.
                            if (isNotEmpty()) this[0].exitLogout()
                        }
                        onError.invoke(errorModel)
                        return@launch
                    }
                    10000 ->{
                        // The TypeToken keeps the generic element type, so Gson builds BannerModel
                        // items rather than untyped maps.
                        val type: Type = object : TypeToken<RspSuccessModel<ArrayList<BannerModel>?>?>() {}.type
                        val `object`: Any? = GsonUtil.getGson().fromJson(result, type)
                        val response = `object` as RspSuccessModel<ArrayList<BannerModel>>
                        GlobalScope.launch(Dispatchers.Main) {
                            onSuccess?.invoke(response)
                        }
                        return@launch
                    }
                }
                // Codes not matched above, including a missing code, reach the failure path with
                // the server message unchanged.
                onError.invoke(errorModel)
            } catch (e: Exception) {
                // On a parse or cast failure, onFail runs with the exception.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    onFail?.invoke(-1, e.message ?: "", e)
                }
            }
        }
    }
}
