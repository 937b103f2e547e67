/*
 * Extension helpers for activities, contexts, fragments, strings and ints: app shutdown, Firebase
 * analytics access, a coin reward dialog, a share chooser, number formatting and toasts for server
 * error codes. The central helper, getUserInfo, can first read a default account from the Room
 * database on a background coroutine and then builds a POST request through the http DSL. The
 * response is parsed as JSON on the IO dispatcher. Success goes to the main thread, where the user
 * row is saved and the caller's callback runs. Failures end in showHttpCode, which turns codes
 * into localized toasts.
 */
package com.wj.like_this.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogGetCoinsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 退出app
 */
fun Activity.exitApp() {
    // Releases the GooglePlayHelper instance, then tears down the WjEventBus singleton; the
    // activity itself is not finished here.
    GooglePlayHelper.init.release()
    WjEventBus.getInit().destroy()
}

/**
 * The receiver is unused, so every activity gets the same process-wide Firebase.analytics
 * instance.
 */
fun Activity.firebaseAnalytics(): FirebaseAnalytics {
    return Firebase.analytics
}

/**
 * 获取领取金币的弹窗
 */
fun Activity.getCoins(coins: Int, desc: String, start: Int, end: Int, okClick: () -> Unit): MyDialog {
    // For coins = 50 the headline shows "+50"; start and end are handed to
    // Tools.changTextViewColor along with the red color resource for the desc text.
    val binding = DialogGetCoinsBinding.inflate(layoutInflater)
    val dialog = DialogUtils.commDialog(this, binding.root)
    binding.text.text = "+$coins"
    binding.text1.text = desc
    Tools.changTextViewColor(binding.text1, start, end, resources.getColor(R.color.red))
    // The OK button runs okClick before cancelling, so the callback fires while the dialog is
    // still open.
    binding.ok.setOnClickListener {
        okClick()
        dialog.cancel()
    }
    // Close only cancels the dialog; okClick is never called from this path.
    binding.close.close.setOnClickListener {
        dialog.cancel()
    }
    return dialog
}

/**
 * 获取用户信息
 */
fun Context.getUserInfo(isIns: Boolean? = true, accountId: Int? = null, success: (model: UserModel) -> Unit) {
    // Captured by the requests lambda; filled by the coroutine further down before requests()
    // runs, and left null when isIns is not true.
    var defaultAccountInfo: InsModel? = null

    val requests = requests@{
        val api = Api.userInfo
        var params: OhHttpParams? = null

        // account_id is sent only when a default account was loaded and accountId is non-null, and
        // the default account's id wins: default id 7 with accountId 3 sends account_id=7.
        if (defaultAccountInfo != null) {
            if (accountId != null) {
                params = OhHttpParams().put("account_id", defaultAccountInfo?.id ?: accountId)
            }
        }

        // The database write runs on its own GlobalScope coroutine, so success is called right
        // away without waiting for the row to be stored.
        val onSuccess: (RspSuccessModel<UserModel>) -> Unit = {
            GlobalScope.launch {
                // Updates the existing user row if one exists, otherwise inserts it, so the table
                // keeps a single current user.
                if (AppDatabase.db.userDao().getUserInfo() != null) {
                    AppDatabase.db.userDao().updateAll(arrayListOf(it.data)) //修改最新的用户信息
                } else {
                    AppDatabase.db.userDao().insert(it.data) //插入最新的用户信息
                }
            }
            success(it.data)
        }
        // A null message becomes an empty string, so codes that showHttpCode does not map get an
        // empty toast text.
        val onFail: (Int, String?, Throwable?) -> Unit = { code, msg, _ ->
            showHttpCode(code, msg ?: "")
        }
        val onFinish: () -> Unit = {}

        // 没有网络时提示并直接回调失败
        val mApplication = BaseApplication.mApplication
        // The connectivity check is skipped when there is no application instance, and an
        // exception from the check is printed while the request still goes ahead.
        if (mApplication != null) {
            try {
                if (!AbWifiUtil.isConnectivity(mApplication)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        mApplication.showToastIcon(
                            2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
                        )
                    }
                    // With no network, the failure and finish callbacks run immediately and the
                    // lambda returns early, so no request is sent.
                    onFail(-1, "没有网路", null)
                    AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                    onFinish()
                    return@requests api
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // OkHttp is initialised before each request is built.
        HttpManager.initOkHttp()
        http {
            url = api
            requestType = HttpRequests.POST
            if (params != null) {
                ohhttpparams = params
            }
            // The body is first decoded as RspErrorModel only to read its code, then decoded again
            // by type if the code is 10000.
            this.success = {
                val result = it as String
                val onError: (RspErrorModel) -> Unit = { errorModel ->
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        onFail(
                            errorModel.code,
                            errorModel.message,
                            if (errorModel.errors != null) Exception(errorModel.errors.toString()) else null
                        )
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (errorModel.code) {
                            10000 -> {
                                val type = object : TypeToken<RspSuccessModel<UserModel>>() {}.type
                                // The TypeToken keeps the generic UserModel type that Gson would
                                // lose with a plain class; the result is then cast unchecked.
                                val model = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<UserModel>
                                GlobalScope.launch(Dispatchers.Main) {
                                    onSuccess(model)
                                }
                            }
                            // Shows a "request more" toast and clears the message, so the later
                            // showHttpCode call receives an empty string (21010 is mapped again
                            // there, while 20000 falls to the default branch).
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.apply {
                                        showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                    }
                                }
                                errorModel.message = ""
                                onError(errorModel)
                            }
                            // Logs out through the first live activity, if any, and then reports
                            // the error as usual.
                            23401, 20001 -> {
                                // 退出登录
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                onError(errorModel)
                            }
                            else -> onError(errorModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            onFail(-1, e.message, e)
                        }
                    }
                }
            }
            // Transport-level failures from the http DSL go straight to the same onFail handler.
            fail = onFail
            finish = onFinish
        }
        // The lambda always yields the api URL, whether or not a request was sent.
        api
    }

    // true (the default) loads the default account on a background coroutine first; false or null
    // runs the request at once on the caller's thread.
    if (isIns == true) {
        GlobalScope.launch{
            defaultAccountInfo = AppDatabase.db.insDao().getDefaultAccountInfo()
            requests()
        }
    } else {
        requests()
    }
}

/**
 * 判断字符串是否以http开头
 */
fun String.isUrl(): Boolean {
    // Any string starting with "http" matches, such as "httpfoo", so the https check adds no extra
    // matches.
    return startsWith("http") || startsWith("https")
}

/**
 * The content is used as both subject and body text, while title goes to EXTRA_TITLE.
 */
fun Activity.share(title: String, content: String){
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TITLE, title)
    intent.putExtra(Intent.EXTRA_SUBJECT, content)
    intent.putExtra(Intent.EXTRA_TEXT, content)
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, "share"))
}

/**
 * Codes with their own branch show a fixed localized string, with 21011 and 21012 sharing one; any
 * other code shows the server message as given.
 */
fun Context.showHttpCode(code: Int, msg: String) {
    when (code) {
        //通过code 提示我们需要的语言
        21044 -> showToastIcon(
            1, getString(R.string.timeout)
        )
        23011 -> showToastIcon(
            1, getString(R.string.reg_tip5)
        )
        23018 -> showToastIcon(
            1, getString(R.string.reg_tip8)
        )
        23105 -> showToastIcon(
            1, getString(R.string.old_password_error)
        )
        24001 -> showToastIcon(
            1, getString(R.string.repeat_binding)
        )
        25001 -> showToastIcon(
            1, getString(R.string.lack_of_balance)
        )
        29002 -> showToastIcon(
            1,  getString(R.string.has_open)
        )
        29403 -> showToastIcon(
            1,  getString(R.string.private_account)
        )
        23008 -> showToastIcon(
            1, getString(R.string.Verification_code_error1)
        )
        23009 -> showToastIcon(
            1, getString(R.string.Verification_code_error)
        )
        23014 -> showToastIcon(
            1, getString(R.string.reg_tip6)
        )
        23015 -> showToastIcon(
            1, getString(R.string.reg_tip7)
        )
        29105 -> showToastIcon(
            1, getString(R.string.default_ins_error)
        )
        29106 -> showToastIcon(
            1, getString(R.string.not_found)
        )
        30107 -> showToastIcon(
            1, getString(R.string.task_do_fail)
        )
        30108 -> showToastIcon(
            1, getString(R.string.task_do_fail1)
        )
        21010 -> showToastIcon(
            1, getString(R.string.request_more)
        )
        21011 -> showToastIcon(
            1, getString(R.string.email_has_authenticated)
        )
        21012 -> showToastIcon(
            1, getString(R.string.email_has_authenticated)
        )
        24003 -> {
            showToastIcon(
                1, getString(R.string.bind_error)
            )
        }
        24004 -> {
            showToastIcon(
                1, getString(R.string.bind_error2)
            )
        }
        24005 -> {
            showToastIcon(
                1, getString(R.string.bind_error3)
            )
        }
        else -> showToastIcon(1, msg)
    }
}

/**
 * Divides by 1000 with truncation and adds no suffix: 999 gives "999", 1500 gives "1", and
 * negative values are shown unchanged.
 */
fun Int.toFormatNum(): String {
    return if (this < 1000) "$this" else "${this / 1000}"
}

/**
 * Same shared analytics instance as the Activity version; the fragment receiver is unused.
 */
fun Fragment.firebaseAnalytics(): FirebaseAnalytics {
    return Firebase.analytics
}
