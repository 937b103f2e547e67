/*
 * Checks the login form, posts the name and password to the login endpoint, and sends the outcome
 * back to the form or to the caller. A single method builds local success, failure and finish
 * lambdas, checks connectivity, then hands the request to the http builder. The builder's success
 * handler parses the JSON on the IO dispatcher and switches to the main dispatcher to deliver
 * callbacks. A successful login saves the returned user data before onSuccess runs, so the caller
 * can count on it being stored.
 */
package com.wj.like_this_mix.views.viewmodel

import androidx.lifecycle.ViewModel
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.data.save
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /**
     * onSuccess runs on the main dispatcher only for response code 10000; every other outcome
     * marks the password field instead.
     */
    fun login(binding: ActivityLoginBinding, onSuccess:()->Unit){
        val context = binding.root.context
        val userName = binding.userName.text.toString()
        val pwd = binding.pwd.text.toString()

        // Only one field error is set per call: when both fields fail the check, only the name
        // field is flagged and no request is sent.
        when{
            userName.isNull() -> binding.userNameInput.error = context.getString(R.string.login_tip1)
            pwd.isNull() -> binding.pwdInput.error = context.getString(R.string.login_tip2)
            else ->{

                val url = Api.login
                val params = OhHttpParams().apply {
                    put("name", userName)
                    put("password", pwd)
                }
                val loginSuccess : ((RspSuccessModel<UserModel>)->Unit)? = {
                    it.data.save()
                    onSuccess()
                }

                // status, msg and e are ignored, so offline, server-code, parse and transport
                // failures all look the same to the user: the password field shows login_tip3 and
                // is selected.
                val loginFail :((status:Int, msg:String?, e:Throwable?)->Unit)? = { status:Int, msg:String?, e:Throwable? ->
                    binding.pwdInput.error = context.getString(R.string.login_tip3)
                    binding.pwdInput.isSelected = true
                }

                val finish :(()->Unit)? = {

                }

                // Because this tag is empty, the check inside the http block skips it and leaves
                // the builder's tag unset.
                val tag: String? = ""
                val requestType = HttpRequests.POST

                val mApplication = BaseApplication.mApplication
                // The connectivity check is skipped when no application instance exists. If the
                // check throws, the exception is printed and the request still goes ahead.
                if (mApplication != null) {
                    try {
                        if (!AbWifiUtil.isConnectivity(mApplication)) {
                            // When offline, the loading dialog and toast are posted to the main
                            // dispatcher. loginFail, however, runs at once on the calling thread,
                            // and the method returns before any request is built.
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                mApplication.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                            }
                            loginFail?.invoke(-1, "没有网路", null)
                            AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                            finish?.invoke()
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                HttpManager.initOkHttp()

                http {
                    this.url = url
                    if (tag != null && tag != "") {
                        this.tag = tag
                    }
                    this.requestType = requestType
                    this.ohhttpparams = params

                    success = { result ->
                        val resultJson = result as String

                        val onError: ((RspErrorModel) -> Unit)? = { rspErrorModel ->
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                // Any errors payload is turned into its string form inside an
                                // Exception, so loginFail gets a Throwable only when the server
                                // sent errors.
                                loginFail?.invoke(rspErrorModel.code, rspErrorModel.message, if(rspErrorModel.errors != null) {
                                    Exception(rspErrorModel.errors.toString())
                                } else null )
                            }
                        }

                        // Parse the response off the main thread, deliver results on the main thread
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                // This first parse reads only the code. The typed user model is
                                // parsed again from the same JSON only when the code is 10000.
                                val rspErrorModel = GsonUtil.getGson().fromJson(resultJson, RspErrorModel::class.java)
                                val code = rspErrorModel.code
                                when  {
                                    // 10000: the response carries the logged-in user
                                    code == 10000 -> {
                                        // The anonymous TypeToken keeps the generic argument, so
                                        // data is deserialized as UserModel and not as a plain
                                        // map.
                                        val type = object : TypeToken<RspSuccessModel<UserModel>>() {}.type
                                        val rspSuccessModel = GsonUtil.getGson().fromJson<Any>(resultJson, type) as RspSuccessModel<UserModel>
                                        GlobalScope.launch(Dispatchers.Main) {
                                            loginSuccess?.invoke(rspSuccessModel)
                                        }
                                    }
                                    // For codes 21010 and 20000, a request_more toast is shown,
                                    // the message is cleared, and the failure path still runs.
                                    code == 21010 || code == 20000 -> {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            BaseApplication.mApplication?.apply {
                                                showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                            }
                                        }
                                        rspErrorModel.message = ""
                                        onError?.invoke(rspErrorModel)
                                    }
                                    // For codes 23401 and 20001, the first tracked activity is
                                    // logged out, if there is one, before the failure path runs.
                                    code == 23401 || code == 20001 -> {
                                        if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                            BaseApplication.liveActivity[0].exitLogout()
                                        }
                                        onError?.invoke(rspErrorModel)
                                    }
                                    else -> onError?.invoke(rspErrorModel)
                                }
                            } catch (e: Exception) {
                                // If JSON parsing fails, the exception is printed and the
                                // failure callback runs on the main thread.
                                e.printStackTrace()
                                // A parse failure reports status -1 with the exception's message
                                // and the exception itself.
                                GlobalScope.launch(Dispatchers.Main) {
                                    DialogUtils.cancelLoading()
                                    loginFail?.invoke(-1, e.message, e)
                                }
                            }
                        }
                    }
                    // loginFail is a non-null lambda here, so transport failures reach it and the
                    // login form gets the same password error.
                    fail = loginFail ?: { _, _, _ ->
                        GlobalScope.launch(Dispatchers.Main) {
                            BaseApplication.mApplication?.apply {
                                DialogUtils.cancelLoading()
                                showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                            }
                        }
                    }
                    // The empty finish lambda is non-null, so it is always passed to the builder.
                    if (finish != null) {
                        this.finish = finish
                    }
                }
            }
        }
    }
}
