// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper that no registry here serves.
// It is written from the app's one caller (WebActivity) and holds only the members that it calls:
// a WebView filling the given parent, the JS bridge, an error view for a failed page, back
// navigation and the WebView's pause/resume/destroy.
package com.just.agentweb

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AgentWeb private constructor(private val webView: WebView) {

    val webLifeCycle = WebLifeCycle(webView)

    /** Goes one page back when the WebView can; returns whether it did. */
    fun back(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    class WebLifeCycle(private val webView: WebView) {
        fun onPause() = webView.onPause()
        fun onResume() = webView.onResume()
        fun onDestroy() = webView.destroy()
    }

    class AgentBuilder(private val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, lp: ViewGroup.LayoutParams) =
            IndicatorBuilder(CommonBuilder(activity, parent, lp))
    }

    class IndicatorBuilder(private val common: CommonBuilder) {
        fun useDefaultIndicator() = common
    }

    class CommonBuilder(
        private val activity: Activity,
        private val parent: ViewGroup,
        private val lp: ViewGroup.LayoutParams
    ) {
        private var errorView: View? = null
        private val interfaces = LinkedHashMap<String, Any>()

        fun setMainFrameErrorView(view: View) = apply { errorView = view }
        fun addJavascriptInterface(name: String, obj: Any) = apply { interfaces[name] = obj }

        @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
        fun createAgentWeb(): PreAgentWeb {
            val webView = WebView(activity)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            interfaces.forEach { (name, obj) -> webView.addJavascriptInterface(obj, name) }
            parent.addView(webView, lp)
            val error = errorView
            if (error != null) {
                error.visibility = View.GONE
                parent.addView(error, ViewGroup.LayoutParams(lp))
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
                    if (request.isForMainFrame) error?.visibility = View.VISIBLE
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                    error?.visibility = View.GONE
                }
            }
            return PreAgentWeb(AgentWeb(webView), webView)
        }
    }

    class PreAgentWeb(private val agentWeb: AgentWeb, private val webView: WebView) {
        fun ready() = this
        fun go(url: String): AgentWeb {
            webView.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = AgentBuilder(activity)
    }
}
