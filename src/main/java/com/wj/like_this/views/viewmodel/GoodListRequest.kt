/*
 * Configures an HttpRequests object for a request whose reply carries a banner list, acting as a
 * function so it fits wherever a (HttpRequests)->Unit block is expected. invoke copies the
 * address, optional tag, request type and optional params onto the request, then installs success,
 * fail and finish handlers. The success handler parses the reply on Dispatchers.Default, reads its
 * code and hands results to the caller's callbacks on Dispatchers.Main. Error codes go through a
 * shared handler that cancels the loading dialog, and some codes also show a toast or log out
 * first.
 */
package com.wj.like_this.views.viewmodel

import com.obbevio.okhttp.OhHttpParams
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
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GoodListRequest constructor(
    private val api:String,
    private val tag:String?,
    private val requestType:String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((Int, String?, Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((Any)-> Unit)?): (HttpRequests)->Unit{
    override fun invoke(http: HttpRequests) {
        //网络访问请求地址
        http.url = api
        //网络访问标签
        if(tag != null && tag != ""){
            http.tag = tag
        }
        http.requestType = requestType
        //网络访问参数
        if(ohHttpParams != null){
            http.ohhttpparams = ohHttpParams
        }

        // Every code other than 10000 ends in the local error handler, which cancels the loading
        // dialog on the main thread and passes fail the code, the message and an Exception holding
        // the errors text when errors is present.
        http.setSuccess { gsonStr ->
            val json = gsonStr as String
            //常规请求错误列表处理
            val errorHandler: ((RspErrorModel)-> Unit)? = { model ->
                GlobalScope.launch(Dispatchers.Main) {
                    //取消对话框
                    DialogUtils.cancelLoading()
                    //网络错误
                    fail?.invoke(
                        model.code, model.message,
                        if (model.errors != null) {
                            Exception(model.errors.toString())
                        } else {
                            null
                        }
                    )
                }
            }
            //后台线程解析
            GlobalScope.launch(Dispatchers.Default) {
                try{
                    // Parse and cast errors are printed, the loading dialog is cancelled and fail
                    // is called.
                    val errorModel = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                    // The reply is first read as RspErrorModel only to get its code; for 10000 the
                    // same JSON is parsed again with the full generic type.
                    when (errorModel.code) {
                        10000 -> {
                            //数据请求成功
                            val type =
                                object :
                                    TypeToken<RspSuccessModel<ArrayList<BannerModel>>>() {}.type
                            // The TypeToken keeps the ArrayList<BannerModel> parameter, so Gson
                            // builds BannerModel objects rather than generic maps.
                            val dataModel = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<ArrayList<BannerModel>>
                            //主线程分发
                            GlobalScope.launch(Dispatchers.Main) {
                                //调用成功回调
                                success?.invoke(dataModel)
                            }
                        }
                        //数据太频繁
                        21010, 20000 -> {
                            //主线程提示
                            GlobalScope.launch(Dispatchers.Main) {
                                //弱提示文字内容
                                BaseApplication.mApplication?.apply {
                                    showToastIcon(2, getString(
                                        R.string.request_more))
                                }
                            }
                            // For example, code 21010 shows the request_more toast, then fail
                            // receives (21010, "", ...) because the message is cleared here.
                            errorModel.message = ""
                            //常规报错处理
                            errorHandler?.invoke(errorModel)
                        }
                        //主要错误列表
                        else -> {
                            when(errorModel.code){
                                //退出登录
                                23401, 20001 -> {
                                    // Codes 23401 and 20001 call exitLogout on the first entry of
                                    // liveActivity when it is non-empty, then still reach the
                                    // error handler.
                                    BaseApplication.liveActivity?.apply {
                                        if(this.isNotEmpty()){
                                            this[0].exitLogout()
                                        }
                                    }
                                }
                            }
                            //常规报错处理
                            errorHandler?.invoke(errorModel)
                        }
                    }
                } catch (err: Exception){
                    //错误捕捉
                    err.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main) {
                        //取消对话框
                        DialogUtils.cancelLoading()
                        // Here the code is -1 and the caught exception is passed as the cause.
                        fail?.invoke(-1, err.message, err)
                    }
                }
            }
        }

        // A caller-supplied fail is installed as is; only when it is null does a connection
        // failure cancel the dialog and show network_low.
        http.fail = fail ?: { _,_,_ ->
            //网络连接失败时
            GlobalScope.launch(Dispatchers.Main) {
                BaseApplication.mApplication?.apply {
                    //取消对话框
                    DialogUtils.cancelLoading()
                    //弱提示文字内容
                    showToastIcon(2, getString(R.string.network_low))
                }
            }
        }

        //网络访问结束
        finish?.apply {
            // finish is attached only when given; otherwise the request's own finish value stays.
            http.finish = this
        }
    }
}
