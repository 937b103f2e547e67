/*
 * Adapts a set of request settings and callbacks into a function that configures an HttpRequests
 * builder: URL, optional tag, request type, optional params, and success, failure and finish
 * handlers. The success handler parses the response body off the main thread on the Default
 * dispatcher. It branches on the response's business code, then hops to Dispatchers.Main to run
 * the caller's callbacks and close the loading dialog. When no fail callback is given, a default
 * one shows a network toast instead.
 */
package com.wj.like_this_mix.views.fragment

import android.content.Context
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HttpRequestConfig(
    private val api: String,
    private val tag: String?,
    private val requestType: String,
    private val ohHttpParams: OhHttpParams?,
    private val fail: ((httpState: Int, message: String?, errorException: Throwable?) -> Unit)?,
    private val finish: (() -> Unit)?,
    private val success: ((rspSuccessModel: RspSuccessModel<OrderResultModel>) -> Unit)?
) :
    (HttpRequests) -> Unit {
    /**
     * Each call only configures the given builder; it sends nothing itself.
     */
    override fun invoke(request: HttpRequests) {
        request.apply {
            setUrl(api)
            // A null or empty tag leaves the builder's tag unset.
            if (this@HttpRequestConfig.tag != null && this@HttpRequestConfig.tag != "")
                setTag(this@HttpRequestConfig.tag)

            setRequestType(this@HttpRequestConfig.requestType)
            ohHttpParams?.let {
                setOhhttpparams(it)
            }
            // The raw body is cast to String before the coroutine starts, so only the parsing
            // inside the try below is caught.
            setSuccess{
                val result = it as String
                GlobalScope.launch(Dispatchers.Default) {

                    try {

                        // The body is first read as RspErrorModel just to get its code. On success
                        // it is parsed a second time into the generic success type.
                        val errorModel=GsonUtil.getGson().fromJson(result,RspErrorModel::class.java)
                        // For example, a body with code 20001 logs out the first live activity,
                        // then calls fail(20001, message, errors-wrapped exception). Code 10000 is
                        // the only path that reaches success.
                        when(errorModel.code){
                            10000->{
                                // The anonymous TypeToken subclass keeps the generic argument
                                // OrderResultModel, which a plain class literal would lose.
                                val type = object : TypeToken<RspSuccessModel<OrderResultModel>>() {}.type
                                val rspSuccessModel =
                                    GsonUtil.getGson().fromJson(result, type) as RspSuccessModel<OrderResultModel>
                                GlobalScope.launch(Dispatchers.Main) {
                                    this@HttpRequestConfig.success?.invoke(rspSuccessModel)
                                }
                            }
                            // The toast already shows the message to the user. The model's message
                            // is overwritten before fail, so fail receives the cleared message,
                            // not the server's text.
                            21010,20000->{
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication
                                        ?.let {
                                            it.showToastIcon(
                                                2,
                                                it.getString(R.string.request_more)
                                            )
                                        }
                                }
                                errorModel.message=""
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    // errors is passed on only as the text of a new Exception, or
                                    // null when absent.
                                    this@HttpRequestConfig.fail?.invoke(errorModel.code, errorModel.message, if(null==errorModel.errors) null else Exception(errorModel.errors.toString()))
                                }
                            }
                            23401,20001->{

                                // The logout runs here on the Default dispatcher, not on Main. It
                                // only happens when at least one live activity is recorded.
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    (BaseApplication.liveActivity!![0] as Context).exitLogout()
                                }
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    this@HttpRequestConfig.fail?.invoke(errorModel.code, errorModel.message, if(null==errorModel.errors) null else Exception(errorModel.errors.toString()))
                                }
                            }
                            else->{
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    this@HttpRequestConfig.fail?.invoke(errorModel.code, errorModel.message, if(null==errorModel.errors) null else Exception(errorModel.errors.toString()))
                                }
                            }
                        }


                    } catch (e: Exception) {
                        // A parse or cast failure here closes the loading dialog and is passed
                        // to fail for that response.
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            this@HttpRequestConfig.fail?.invoke(-1, e.message, e)
                        }
                    }


                }

            }

            // A caller-supplied fail is passed straight to the builder, so transport failures
            // reach it without the loading dialog being closed here. Only the default handler
            // below cancels loading.
            if (this@HttpRequestConfig.fail!=null)
                setFail(this@HttpRequestConfig.fail)
            else{
                // Default transport-failure handler: it ignores the code, message and exception,
                // and needs mApplication to be non-null to close the dialog and toast.
                setFail { _: Int, _: String?, _: Throwable? ->
                    GlobalScope.launch(Dispatchers.Main) {
                        BaseApplication.mApplication
                            ?.let {
                                DialogUtils.cancelLoading()
                                it.showToastIcon(2, it.getString(R.string.network_low))
                            }
                    }
                }
            }

            // finish is registered only when given; otherwise the builder keeps whatever finish it
            // already has.
            if (null!=this@HttpRequestConfig.finish){
                setFinish(this@HttpRequestConfig.finish)
            }
        }
    }
}
