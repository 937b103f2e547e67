package com.wj.like_this.ins

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbWifiUtil
import com.wj.baselib.data.HeadersModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityWebBinding
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Instagram web login. Extras: "type" (0 adds an account, 1 signs an account in again) and
 * "userName" (the account for type 1). Once the page holds a signed-in session, its cookies go to
 * the backend, which answers with the account; that account becomes the default one and the
 * cookies are stored as its request headers (HeadersDao).
 */
class InsWebLoginActivity : BaseActivity() {
    lateinit var binding: ActivityWebBinding
    private var webView: WebView? = null
    private var sent = false

    override fun getLayoutId(): Int = R.layout.activity_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindData() {
        showTitle(true, 1)
        binding = ActivityWebBinding.bind(contentView)
        CookieManager.getInstance().removeAllCookies(null)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) = checkLogin()
            }
            binding.container.addView(this, ViewGroup.LayoutParams(-1, -1))
            loadUrl(LOGIN)
        }
    }

    private fun checkLogin() {
        val cookies = CookieManager.getInstance().getCookie(HOME) ?: return
        if (sent || !cookies.contains("sessionid=")) return
        if (!AbWifiUtil.isConnectivity(this)) {
            lifecycleScope.launch(Dispatchers.Main) { showNetworkLowToast(this@InsWebLoginActivity) }
            return
        }
        sent = true
        DialogUtils.loading(activity)
        val headers = JSONObject().put("Cookie", cookies).toString()
        val params = OhHttpParams().put("type", intent.getIntExtra("type", 0))
            .put("account", intent.getStringExtra("userName") ?: "").put("headers", headers)
        HttpManager.initOkHttp()
        http {
            url = Api.getLogin
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = AddAccountResultHandler(AddAccountFailureHandler(this@InsWebLoginActivity)) {
                saveAccount(it as RspSuccessModel<InsModel?>, cookies, headers)
            }
            fail = NetworkErrorHandler
            finish = CancelLoadingHandler
        }
    }

    private fun saveAccount(rsp: RspSuccessModel<InsModel?>, cookies: String, headers: String) {
        val model = rsp.data ?: return finish()
        val token = Regex("csrftoken=([^;]+)").find(cookies)?.groupValues?.get(1) ?: ""
        lifecycleScope.launch(Dispatchers.IO) {
            val insDao = AppDatabase.db.insDao()
            insDao.getAllInfo()?.let { all ->
                all.forEach { it.is_default = 0 }
                insDao.updateAll(all)
            }
            model.is_default = 1
            insDao.delete(model)
            insDao.insert(model)
            AppDatabase.db.userDao().getUserInfo()?.let { user ->
                AppDatabase.db.headersDao().header(model.id, user.name)?.let { AppDatabase.db.headersDao().delete(it) }
                AppDatabase.db.headersDao().insert(HeadersModel(model.id, user.name, token, headers))
            }
            withContext(Dispatchers.Main) {
                WjEventBus.getInit().post("refresh_task", 0)
                finish()
            }
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        private val HOME get() = Api.INS
        private val LOGIN get() = "$HOME/accounts/login/"
    }
}
