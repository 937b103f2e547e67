/*
 * Configures an HttpRequests object for one call, then installs the handlers that turn its string
 * response into callbacks. Each response body is parsed on the IO dispatcher, at first only to
 * read its code. Code 10000 is parsed again as RspSuccessModel<UpdateAppModel> and passed to
 * success on the main thread. Every other code goes to fail on the main thread, after any side
 * effect tied to that code.
 */
package com.wj.like_this.views.fragment.home

import android.content.Context
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UpdateAppModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshHttpConfig(
    private val api:String,
    private val tag:String?,
    private val httpRequests: String,
    private val ohHttpParams:OhHttpParams?,
    private val fail:((Int, String?,Throwable?)->Unit)?,
    private val finish:(()->Unit)?,
    private val success:((Any?)->Unit)?
):(HttpRequests)->Unit {

    override fun invoke(http: HttpRequests) {
        http.url = api
        // A null or empty tag leaves the request's existing tag unchanged.
        if(!tag.isNullOrEmpty()){
            http.tag = tag
        }
        http.requestType = httpRequests
        // The params are assigned only when non-null, so otherwise the request keeps what it
        // already had.
        if(ohHttpParams != null){
            http.ohhttpparams = ohHttpParams
        }
        http.success = {
            val result = it as String
            val aLikeErrorHandler : (RspErrorModel)->Unit = {
                GlobalScope.launch(Dispatchers.Main){
                    DialogUtils.cancelLoading()
                    // Any server errors value is wrapped in an Exception built from its toString.
                    // When errors is null, fail gets a null Throwable.
                    fail?.invoke(it.code,it.message, it.errors?.let { Exception(it.toString()) })
                }
            }

            // Parse off the main thread, deliver results on the main thread
            GlobalScope.launch(Dispatchers.IO){
                try{
                    // This first pass reads only code and message; the full body is parsed again
                    // only for the success code.
                    val mRspError = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                    when(mRspError.code){
                        // Success code: parse the full response body
                        10000->{
                            val type = object:TypeToken<RspSuccessModel<UpdateAppModel>>() {}.type
                            val rspSuccessModel = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<UpdateAppModel>
                            GlobalScope.launch(Dispatchers.Main){
                                success?.invoke(rspSuccessModel)
                            }
                        }
                        else->{
                            when(mRspError.code){
                                20000,21010->{
                                    GlobalScope.launch(Dispatchers.Main){
                                        BaseApplication.mApplication?.let {
                                            it.showToastIcon(2, it.getString(R.string.request_more))
                                        }
                                    }
                                    // The message is blanked before the handler runs, so for these
                                    // codes fail gets "" and the toast stands in for the server
                                    // text.
                                    mRspError.message = ""
                                }
                                // Log out through the first live activity
                                20001,23401->{
                                    // Logout fires without ending the branch, so these codes still
                                    // reach fail on the next step.
                                    BaseApplication.liveActivity?.let {
                                        if(it.isNotEmpty()){
                                            (it[0] as Context).exitLogout()
                                        }
                                    }
                                }
                            }
                            // Every code other than 10000 ends here, including the ones handled
                            // above.
                            aLikeErrorHandler.invoke(mRspError)
                        }
                    }
                }catch (e:Exception){
                    // A body that fails to parse dismisses the loading dialog and reaches fail.
                    e.printStackTrace()
                    GlobalScope.launch(Dispatchers.Main){
                        DialogUtils.cancelLoading()
                        fail?.invoke(-1, e.message, e)
                    }
                }

            }
        }
        // A caller-supplied fail is used unchanged for transport failures, so no loading dialog is
        // dismissed for it. The default only acts when mApplication is set.
        http.fail = fail ?: fun(_: Int, _: String?, _: Throwable?) {
            GlobalScope.launch(Dispatchers.Main){
                BaseApplication.mApplication?.let {
                    DialogUtils.cancelLoading()
                    it.showToastIcon(2, it.getString(R.string.network_low))
                }
            }
        }
        // Without a finish callback, the request's existing finish stays in place.
        finish?.let {
            http.finish = it
        }
    }

}
