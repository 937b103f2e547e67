package com.wj.like_this

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.statics.Statics
import com.wj.like_this.views.activity.AppLoadingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The host's part for tests and the start runner: the backend stand-in in this process, the app
 * pointed at it, and the screens that the app starts built and resumed in turn.
 */
class AppHost(mix: Boolean = false) {
    val server = BackendServer(0, mix)

    init {
        server.start()
        Api.HEADER = { server.baseUrl() }
        Api.IMAGE = server.rootUrl()
        Api.INS = server.insUrl()
        // statics outlive one test's Application: start each run as a fresh install
        Statics::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .forEach { it.isAccessible = true; if (!it.type.isPrimitive) it.set(null, null) else if (it.name == "expiresIn") it.setLong(null, 0L) }
        BaseApplication.liveActivity.clear()
        // the storage request is answered as a person who allows it would
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        db { AppDatabase.db.clearAllTables() }
    }

    /** A user registered on the server and signed in on this device, as the login screen leaves it. */
    fun signIn(email: String = "user@example.com", coins: Int = 1000, account: String? = "my.account"): BackendServer.Seed =
        server.seedUser(email = email, coins = coins, account = account).also {
            Statics.token = it.token
            Statics.refresh_token = it.refreshToken
        }

    /** Runs Room work off the main thread, as the app's builder requires. */
    fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()

    /**
     * Lets the main looper run until [done] holds (network replies arrive from OkHttp's threads);
     * the looper's clock runs five times faster than the wall clock, for countdowns.
     */
    fun until(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Starts the launcher and follows the screens that it opens until one of type [target]. */
    fun <T : Activity> launch(target: Class<T>, timeoutMs: Long = 15000): T {
        var current: Activity = Robolectric.buildActivity(AppLoadingActivity::class.java).also { screens += it }.setup().get()
        val end = System.currentTimeMillis() + timeoutMs
        while (!target.isInstance(current)) {
            check(until(end - System.currentTimeMillis()) { peekStarted() != null }) { "no screen after ${current.javaClass.name}" }
            current = follow()!!
        }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    private fun peekStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

    /** Builds and resumes the next screen that the app has started, or null. */
    fun follow(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The screen of type [cls] that the app starts next, waiting for it. */
    fun <T : Activity> next(cls: Class<T>, timeoutMs: Long = 10000): T {
        check(until(timeoutMs) { peekStarted()?.component?.className == cls.name }) { "${cls.name} not started; next: ${peekStarted()}" }
        @Suppress("UNCHECKED_CAST")
        return follow() as T
    }

    /** The text of the latest toast; the app's toasts carry a custom view with the text inside. */
    fun lastToast(): String? {
        fun find(v: View?): TextView? = v as? TextView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ShadowToast.getLatestToast()?.view)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * The browser's part on InsWebLoginActivity's page, which Robolectric's WebView does not load: signs
     * [name] in at the page (the Instagram stand-in's login), keeps the cookies it sets, reports the page finished.
     */
    fun insLogin(screen: Activity, name: String, password: String = "ig-pass1") {
        fun find(v: View?): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(screen.window.decorView)!!
        val url = shadowOf(web).lastLoadedUrl
        val form = FormBody.Builder().add("username", name).add("password", password).build()
        OkHttpClient().newCall(Request.Builder().url(url).post(form).build()).execute().use { reply ->
            reply.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(url, it) }
        }
        shadowOf(web).webViewClient.onPageFinished(web, url)
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id)!!.text.toString()

    /** The screens built here; stop() destroys them, so none of them observes the next test's database. */
    val screens = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    fun stop() {
        screens.asReversed().forEach { runCatching { it.destroy() } }
        server.stop()
    }
}
