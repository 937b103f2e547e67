package com.wj.like_this.views.adapter

import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.exitLogout
import ve.d2_2
import ve.j_2
import ve.l1_2
import ve.u0_2

class AccountAdapterResultTask(private val result: String, private val fail: ((RspErrorModel) -> Unit)?, private val success: ((Any?) -> Unit)?): suspend (u0_2) -> Unit {

    override suspend fun invoke(scope: u0_2) {
        try {
            // Parsed first as RspErrorModel only to read code; a 10000 reply is parsed again as
            // RspSuccessModel.
            GsonUtil.getGson().m(result, RspErrorModel::class.java).apply {
                when (code) {
                    10000 -> {
                        val token = AccountAdapterSuccessTypeToken().type
                        val model = GsonUtil.getGson().n<Any>(result, token) as RspSuccessModel<Any>
                        j_2.e(d2_2.w, l1_2.e(), null, AccountAdapterSuccessTask(model, success), 2, null)
                    }
                    21010, 20000 -> {
                        j_2.e(d2_2.w, l1_2.e(), null, AccountAdapterRequestMoreToast(), 2, null)
                        // Blanked so fail receives an empty message rather than the server's.
                        message = ""
                        fail?.invoke(this)
                    }
                    // These codes log the user out from the first live activity
                    23401, 20001 -> {
                        BaseApplication.liveActivity?.apply {
                            if (isNotEmpty()) {
                                exitLogout(this[0])
                            }
                        }
                        fail?.invoke(this)
                    }
                    else -> fail?.invoke(this)
                }
            }
        } catch (e: Exception) {
            // Parse or cast failures are only printed; neither success nor fail is called.
            e.printStackTrace()
        }
    }

}
