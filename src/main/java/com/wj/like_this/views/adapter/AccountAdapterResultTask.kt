/*
 * Parses a raw JSON response off the main thread and routes it by its code: success goes to
 * success on Dispatchers.Main, while other codes reach fail, some first showing a toast or logging
 * out.
 */
package com.wj.like_this.views.adapter

import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.exitLogout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class AccountAdapterResultTask(private val result: String, private val fail: ((RspErrorModel) -> Unit)?, private val success: ((Any?) -> Unit)?): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Every response is first read as an error model only to get its code and message; the
            // success shape is parsed separately.
            GsonUtil.getGson().fromJson(result, RspErrorModel::class.java).apply {
                when (code) {
                    10000 -> {
                        val token = AccountAdapterSuccessTypeToken().type
                        // The type token lets Gson build the generic success model; the whole
                        // model, not its data alone, reaches success.
                        val model = GsonUtil.getGson().fromJson<Any>(result, token) as RspSuccessModel<Any>
                        GlobalScope.launch(Dispatchers.Main, block = AccountAdapterSuccessTask(model, success))
                    }
                    21010, 20000 -> {
                        GlobalScope.launch(Dispatchers.Main, block = AccountAdapterRequestMoreToast())
                        // fail receives this same model with its message blanked; the toast reads
                        // its own string resource.
                        message = ""
                        fail?.invoke(this)
                    }
                    // These codes log the user out from the first live activity
                    23401, 20001 -> {
                        BaseApplication.liveActivity?.apply {
                            if (isNotEmpty()) {
                                this[0].exitLogout()
                            }
                        }
                        fail?.invoke(this)
                    }
                    else -> fail?.invoke(this)
                }
            }
        } catch (e: Exception) {
            // Parse or cast failures are printed and reported to fail with an empty message.
            e.printStackTrace()
            // The fallback model is parsed from an empty JSON object, so its other fields hold
            // whatever Gson leaves for missing fields.
            fail?.invoke(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java).apply { message = "" })
        }
    }

}
