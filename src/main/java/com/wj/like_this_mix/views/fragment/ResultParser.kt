package com.wj.like_this_mix.views.fragment

import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.ShowDataModel
import com.wj.baselib.utils.exitLogout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun parseResult(
    result: String,
    fail: ((error: RspErrorModel) -> Unit)?,
    success: ((data: Any?) -> Unit)?
) {
    try {
        var error: RspErrorModel? = null
        // The body is read as RspErrorModel only to branch on code; error keeps that object.
        when (GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)!!.also { error = it }.code) {
            // show the request_more hint, then report the error with an empty message
            20000, 21010 -> {
                GlobalScope.launch(Dispatchers.Main) {
                    showRequestMoreToast()
                }
                // Cleared after the toast is launched, so fail receives an empty message.
                error?.message = ""
                fail?.invoke(error!!)
            }
            // log the user out from the first live activity, then report the error
            20001, 23401 -> {
                if (!BaseApplication.liveActivity.isNullOrEmpty()) BaseApplication.liveActivity[0].exitLogout()
                fail?.invoke(error!!)
            }
            // success: parse the full response and hand it over on the main thread
            10000 -> {
                // On success the same string is parsed a second time with the generic type.
                val list =
                    GsonUtil.getGson().fromJson<Any>(result, ShowDataListType().type) as RspSuccessModel<ShowDataModel>
                GlobalScope.launch(Dispatchers.Main) {
                    deliverSuccess(list, success)
                }
            }
            else -> {
                fail?.invoke(error!!)
            }
        }
    } catch (e1: Exception) {
        // Malformed or empty input, where !! throws on a null parse, ends here and reaches fail.
        e1.printStackTrace()
        fail?.invoke(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
    }
}
