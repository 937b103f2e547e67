package com.wj.like_this.views.fragment.home

import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskCallBackModel
import com.wj.baselib.utils.exitLogout
import ve.d2_2
import ve.j_2
import ve.l1_2

/**
 * The body is first read as RspErrorModel only to branch on code. Any parse exception is printed,
 * and no callback runs.
 */
internal fun parseResult(
    it: String,
    fail: ((RspErrorModel) -> Unit)?,
    success: ((Any?) -> Unit)?,

    ) {



    try {
        val model = GsonUtil.getGson().m(it, RspErrorModel::class.java)
        when (model.code) {
            20000, 21010 -> {
                j_2.e(d2_2.w, l1_2.e(), null, { _, _ ->
                    showRequestMoreToast()
                }, 2, null)

                // The message is cleared before fail is called, and the request-more toast is
                // shown instead.
                model.message = ""
                fail?.invoke(model)
            }
            10000 -> {
                // The same JSON is parsed a second time as the full success model.
                val list =
                    GsonUtil.getGson().n<Any?>(it, DoResultTypeToken().type) as RspSuccessModel<TaskCallBackModel>
                j_2.e(d2_2.w, l1_2.e(), null, { _, _ ->
                    deliverSuccess(list, success)
                }, 2, null)
            }
            20001, 23401 -> {
                // Logs out through the first live activity, then still reports failure. With no
                // live activity, only fail runs.
                val activitys = BaseApplication.liveActivity
                if (activitys != null && activitys.isNotEmpty()) {
                    exitLogout(activitys[0])
                }
                fail?.invoke(model)


            }
            else ->{
                fail?.invoke(model)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
