/*
 * Drives the app from its loading screen through at most six screens in a Robolectric run,
 * printing the visible texts of each screen and writing a PNG of it. An AppHost prepares the
 * server side, optionally for the mix screen set and for a signed-in user. start then repeats
 * three steps: it lets the host run, captures the screen with show, and asks host.follow for the
 * next started activity once peek sees one queued. At the end it prints the activities in
 * BaseApplication.liveActivity that are not finishing, then stops the host.
 */
package com.wj.like_this

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wj.baselib.app.BaseApplication
import com.wj.like_this.views.activity.AppLoadingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the backend stand-in, launches the app from its launcher and
 * follows the screens that it opens, printing each and saving a PNG of each under
 * target/screens. Options: -Dstart.user=new|signed (default new), -Dstart.mix=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppStart {

    @Test
    fun start() {
        val host = AppHost(mix = System.getProperty("start.mix") == "true")
        if (System.getProperty("start.user") == "signed") host.signIn()
        // setup() takes the loading activity through its lifecycle, so it is shown as screen 1.
        var screen: Activity? = Robolectric.buildActivity(AppLoadingActivity::class.java).setup().get()
        var n = 0
        while (screen != null && n < 6) {
            // The condition is never true, so this gives the screen the whole 3000 limit to settle
            // before it is captured.
            host.until(3000) { false }
            show(screen, ++n)
            // The loop ends when no activity start is queued within the 10000 wait, or after the
            // sixth screen, once n reaches 6.
            screen = if (host.until(10000) { peek() }) host.follow() else null
        }
        println("open screens: " + BaseApplication.liveActivity.filter { !it.isFinishing }.map { it.javaClass.name })
        host.stop()
    }

    /**
     * peekNextStartedActivity leaves the intent in the shadow application's queue, so host.follow
     * can still take it.
     */
    private fun peek() = org.robolectric.Shadows.shadowOf(BaseApplication.mApplication as android.app.Application).peekNextStartedActivity() != null

    private fun show(screen: Activity, n: Int) {
        val root = screen.window.decorView
        val texts = ArrayList<String>()
        fun walk(v: View) {
            // A view that is INVISIBLE or GONE is skipped together with all of its children.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // coerceAtLeast(1) keeps createBitmap from getting a zero size while the decor view has
        // not been laid out.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The path is relative to the working directory and starts with the step number, e.g.
        // target/screens/1-AppLoadingActivity.png.
        val out = File("target/screens/$n-${screen.javaClass.simpleName}.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $n: ${screen.javaClass.name} -> ${out.path}\n  " + texts.joinToString(" | "))
    }
}
