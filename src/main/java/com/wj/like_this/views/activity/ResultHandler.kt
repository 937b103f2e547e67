package com.wj.like_this.views.activity

import android.content.Context
import com.obbevio.util.GsonUtil
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.views.viewmodel.SuccessModelType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Turns one raw response string into at most one fail or success call; both callbacks may be null.
 */
class ResultHandler(private val fail: ((Int, String?, Throwable?) -> Unit)?,
                    private val success: ((Any?) -> Unit)?) : Function1<String, Unit> {

    override fun invoke(result: String) {
        // 用 ErrorResultHandler 包装失败回调
        val failCallback = ErrorResultHandler(fail)

        // 在 Dispatchers.IO 上解析结果，提示和成功回调再切到 Dispatchers.Main
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Every response is first read as an error model just to get its code; a parse
                // failure falls to the catch, which calls fail.
                val rspErrorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                when (rspErrorModel.code) {
                    20000, 21010 -> {
                        // The toast runs in its own launch, so failCallback below does not wait
                        // for it.
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.run {
                                val message = getString(R.string.request_more)
                                showToastIcon(
                                    type = 2,
                                    string = message
                                )
                            }
                        }
                        // Cleared so fail gets an empty message instead of the server text; the
                        // toast has already informed the user.
                        rspErrorModel.message = ""
                        failCallback(rspErrorModel)
                    }
                    23401, 20001 -> {
                        if (BaseApplication.liveActivity?.isNotEmpty() == true) {
                            // Only the first entry is used; if it is not a Context the cast throws
                            // and the catch passes it to fail.
                            val lastActivity = BaseApplication.liveActivity.elementAt(0) as Context
                            lastActivity.exitLogout()
                        }
                        failCallback(rspErrorModel)
                    }
                    10000 -> {
                        // On success the same string is parsed a second time, now with the full
                        // generic type.
                        val successModelType = SuccessModelType().type
                        val successModel =
                            GsonUtil.getGson().fromJson<Any?>(result, successModelType) as RspSuccessModel<Any>
                        GlobalScope.launch(Dispatchers.Main) {
                            ListSuccessBlock(successModel, success).run()
                        }
                    }
                    else -> {
                        // 其他错误走原逻辑
                        failCallback(rspErrorModel)
                    }
                }
            }catch (e:Exception){
                // Errors are printed and passed to fail with the exception.
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    fail?.invoke(-1, e.message, e)
                }
            }
        }
    }
}
