/*
 * Routes a raw JSON response body by its code. Code 10000 is parsed as
 * RspSuccessModel<TaskCallBackModel> and delivered on the main thread. Codes 20000 and 21010 show
 * the request-more toast. Codes 20001 and 23401 log out the first live activity. Every code except
 * 10000 ends in fail with the model.
 */
package com.wj.like_this.views.fragment.home

import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskCallBackModel
import com.wj.baselib.utils.exitLogout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The body is first read as RspErrorModel only to branch on code. Any parse exception is printed,
 * and fail is called with an empty model carrying the exception message.
 */
internal fun parseResult(
    it: String,
    fail: ((RspErrorModel) -> Unit)?,
    success: ((Any?) -> Unit)?,

    ) {



    try {
        val model = GsonUtil.getGson().fromJson(it, RspErrorModel::class.java)
        when (model.code) {
            20000, 21010 -> {
                // The toast is posted to the main thread, while fail runs on the calling thread,
                // so their order is not fixed.
                GlobalScope.launch(Dispatchers.Main) {
                    showRequestMoreToast()
                }

                // Fail still gets the model with its code intact but an empty message.
                model.message = ""
                fail?.invoke(model)
            }
            10000 -> {
                // The same body string is parsed a second time, and the unchecked cast depends on
                // the type token matching.
                val list =
                    GsonUtil.getGson().fromJson<Any?>(it, DoResultTypeToken().type) as RspSuccessModel<TaskCallBackModel>
                GlobalScope.launch(Dispatchers.Main) {
                    deliverSuccess(list, success)
                }
            }
            20001, 23401 -> {
                val activitys = BaseApplication.liveActivity
                if (activitys != null && activitys.isNotEmpty()) {
                    // Only index 0 of liveActivity gets exitLogout; with no live activity, fail is
                    // still called.
                    activitys[0].exitLogout()
                }
                fail?.invoke(model)


            }
            else ->{
                fail?.invoke(model)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Parsing an empty object gives a non-null model with no fields read from JSON, so fail
        // receives only the exception message.
        val error = GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java)
        error.message = e.message ?: ""
        fail?.invoke(error)
    }
}
