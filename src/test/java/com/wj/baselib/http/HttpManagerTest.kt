package com.wj.baselib.http

import android.app.Activity
import android.os.Looper
import com.obbevio.okhttp.OhHttpParams
import com.sun.net.httpserver.HttpServer
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.statics.Statics
import com.wj.eventbus.WjEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The app's url.post<T>() helper against a small local HTTP server. */
@RunWith(RobolectricTestRunner::class)
class HttpManagerTest {

    private lateinit var server: HttpServer
    private val bodies = mapOf(
        "/v1/common/share_text" to """{"code":10000,"status":"success","message":"ok","data":["a","b"]}""",
        "/v1/auth/me" to """{"code":23401,"status":"error","message":"token expired","errors":null}"""
    )

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = bodies.getValue(ex.requestURI.path).toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        Api.HEADER = { "http://127.0.0.1:${server.address.port}/v1/" }
    }

    @After
    fun stop() = server.stop(0)

    /** Runs the main looper until [done] holds (callbacks come back there). */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun successGetsParsedModel() {
        var model: RspSuccessModel<ArrayList<String>>? = null
        Api.share.post<RspSuccessModel<ArrayList<String>>>(OhHttpParams().put("type", 7), success_ = { model = it })
        awaitMain { model != null }
        assertEquals(listOf("a", "b"), model!!.data)
    }

    @Test
    fun code23401LogsOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Statics.token = "Bearer t1"
        var failCode = 0
        Api.userInfo.post<RspSuccessModel<Any>>(fail_ = { code, _, _ -> failCode = code })
        awaitMain { failCode != 0 && activity.isFinishing }
        assertEquals(23401, failCode)
        assertNull(Statics.token)
        assertEquals("com.wj.like_this.views.activity.login.LoginActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun transportFailureReachesFailAndPostsNetworkError() {
        val closedPort = ServerSocket(0).use { it.localPort }
        Api.HEADER = { "http://127.0.0.1:$closedPort/v1/" }
        var posted = false
        var failCode = 0
        WjEventBus.getInit().subscribe("network_error") { posted = true }
        Api.share.post<RspSuccessModel<Any>>(fail_ = { code, _, _ -> failCode = code })
        awaitMain { failCode != 0 && posted }
        assertEquals(-1, failCode)
        WjEventBus.getInit().remove("network_error")
    }
}
