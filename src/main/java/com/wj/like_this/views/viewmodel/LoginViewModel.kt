/*
 * Validates a login form and, when both fields are filled, posts the name, password and a device
 * id to the login endpoint while a loading dialog is shown. The raw response text is parsed on an
 * IO coroutine. Code 10000 becomes a user model that is saved and passed to the caller's onSuccess
 * on the main thread. Other codes go to a local fail callback, which writes an error onto the name
 * or password input. When offline, no request is sent and the same fail and finish callbacks run
 * at once.
 */
package com.wj.like_this.views.viewmodel

import android.app.Activity
import android.view.View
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
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.uuid
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginViewModel : ViewModel() {


    /**
     * The view must be the root of the login layout, since it is bound with ActivityLoginBinding.
     * The name is checked before the password, so at most one input gets a validation error per
     * call.
     */
    fun login(binding: View, onSuccess: () -> Unit) {
        val binding = ActivityLoginBinding.bind(binding)
        val context = binding.root.context
        val name = binding.userName.text.toString()
        val pwd = binding.pwd.text.toString()
        if (name.isNull()) {
            binding.userNameInput.error = context.getString(R.string.login_tip1)
        } else if (pwd.isNull()) {
            binding.pwdInput.error = context.getString(R.string.login_tip2)
        } else {
            // The view's context must be an Activity, or this cast throws ClassCastException
            // before any request is built.
            DialogUtils.loading(context as Activity)
            val url = Api.login
            val params = OhHttpParams()
            params.put("name", name)
            params.put("password", pwd)
            params.put("meid", context.uuid())

            // Runs on the main thread, launched from the 10000 branch below. It stores the name
            // and saves the user data before onSuccess, so the caller already sees the stored
            // user.
            val success: (RspSuccessModel<UserModel>) -> Unit = {
                Statics.loginUser = name
                it.data.save()
                onSuccess()
            }

            // The error code comes from the server, or is -1 for local failures such as no network
            // or an unparsable response.
            val fail: (errorCode: Int, msg: String?, e: Throwable?) -> Unit = { errorCode, msg, e ->
                when (errorCode) {
                    20002 -> {
                        // For 20002 the exception message holds errors.toString() from the
                        // response, read as a JSON object whose first key maps to an array;
                        // {"name":["taken"]} yields "taken".
                        val string = JSONObject(e!!.message!!)
                        val message = string.getJSONArray(string.keys().next())
                            .getString(0)
                        binding.userNameInput.error = message
                        binding.userNameInput.isSelected = true
                    }
                    25003 -> {
                        binding.userNameInput.isErrorEnabled = true
                        binding.userNameInput.error =
                            binding.userName.context.getString(R.string.check_your_email2)

                    }
                    else -> {
                        // Every other code, including -1, 21010, 20000, 23401 and 20001, ends here
                        // and shows login_tip3 under the password field.
                        binding.pwdInput.error = "${context.getString(R.string.login_tip3)}"
                        binding.pwdInput.isSelected = true
                    }
                }
            }
            // Closes only the loading dialog. It is handed to http below and is called directly in
            // the offline branch.
            val finish: () -> Unit = {
                DialogUtils.cancelLoading()
            }

            val requestType = HttpRequests.POST
            val mApplication = BaseApplication.mApplication
            // If mApplication is null, or the connectivity check throws, the check is skipped and
            // the request is still sent.
            if (mApplication != null) {
                try {
                    // Without a connection the failure is reported at once and no request is sent
                    if (!AbWifiUtil.isConnectivity(mApplication)) {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            mApplication.showToastIcon(
                                2,
                                BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
                            )
                        }
                        fail(-1, "\u6ca1\u6709\u7f51\u8def", null)
                        AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                        finish()
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            HttpManager.initOkHttp()
            http {
                this.url = url
                this.requestType = requestType
                ohhttpparams = params
                // The response is cast to String and parsed off the main thread. Callbacks that
                // touch views are relaunched on Dispatchers.Main.
                this.success = {
                    val result = it as String
                    // Reports a server error to the fail callback on the main thread
                    val onFail: (RspErrorModel) -> Unit = { errorModel ->
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            fail(
                                errorModel.code,
                                errorModel.message,
                                if (errorModel.errors != null) Exception(errorModel.errors.toString()) else null
                            )
                        }
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // The first parse reads only the code. The success case is parsed a
                            // second time with the full generic type.
                            val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                            when (errorModel.code) {
                                10000 -> {
                                    // The TypeToken subclass keeps the UserModel type argument, so
                                    // Gson builds data as a UserModel rather than a generic map.
                                    val type = object : TypeToken<RspSuccessModel<UserModel>>() {}.type
                                    val model = GsonUtil.getGson()
                                        .fromJson<Any>(result, type) as RspSuccessModel<UserModel>
                                    GlobalScope.launch(Dispatchers.Main) {
                                        success(model)
                                    }
                                }
                                21010, 20000 -> {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        BaseApplication.mApplication?.apply {
                                            showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                        }
                                    }
                                    // The message is blanked after the toast. fail then routes
                                    // these codes to its else branch.
                                    errorModel.message = ""
                                    onFail(errorModel)
                                }
                                23401, 20001 -> {
                                    // These codes log the user out before the failure is reported
                                    if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                        // Only the first entry of liveActivity is logged out.
                                        BaseApplication.liveActivity[0].exitLogout()
                                    }
                                    onFail(errorModel)
                                }
                                else -> onFail(errorModel)
                            }
                        } catch (e: Exception) {
                            // A parse or cast failure is reported as code -1 with the exception,
                            // which fail shows as login_tip3.
                            e.printStackTrace()
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                fail(-1, e.message, e)
                            }
                        }
                    }
                }
                // The same fail callback is also given to http, so the form shows errors from http
                // the same way it shows server errors.
                this.fail = fail
                this.finish = finish
            }
        }
    }
}
