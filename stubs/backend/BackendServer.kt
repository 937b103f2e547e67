// Backend stand-in (not the real service): a plain JDK HttpServer on 127.0.0.1 that answers the
// app's endpoints (Api.HEADER + path, and Api.upload) from the in-memory state of [Backend], and
// Instagram's ([Instagram], under /ig/) from the same state.
// Tests and the start runner use it in-process:
//   val server = BackendServer(port = 0, mix = false); server.start()
//   Api.HEADER = { server.baseUrl() }; Api.IMAGE = server.rootUrl(); Api.INS = server.insUrl()
// From a shell: mvn -q exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args="--port 8080 --mix"
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.text.Charsets.ISO_8859_1
import kotlin.text.Charsets.UTF_8

class BackendServer(private val port: Int = 0, mix: Boolean = false) {
    val backend = Backend(mix)
    private val instagram = Instagram(backend)
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** Switches the mix UI on or off (config item android_m_s). */
    var mix: Boolean
        get() = backend.mix
        set(v) { backend.mix = v }

    /** Binds 127.0.0.1:[port] (0 = any free port) and returns the bound port. */
    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        backend.root = rootUrl()
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    fun port() = server!!.address.port
    /** http://127.0.0.1:port, for Api.IMAGE (the upload host). */
    fun rootUrl() = "http://127.0.0.1:${port()}"
    /** http://127.0.0.1:port/v1/ (ends with "/", like Api.HEADER()), for `Api.HEADER = { baseUrl() }`. */
    fun baseUrl() = rootUrl() + "/v1/"
    /** http://127.0.0.1:port/ig, the Instagram stand-in, for Api.INS. */
    fun insUrl() = rootUrl() + "/ig"

    // ------------------------------------------------------------ seed helpers for tests and the runner

    /** "<token_type> <access_token>" as the app keeps it in Statics.token, the refresh token, and the ids. */
    data class Seed(val userId: Int, val token: String, val refreshToken: String, val accountId: Int?)

    /** A registered user with [coins] and, unless null, a bound default account named [account]. */
    fun seedUser(email: String = "user@example.com", password: String = "secret1", coins: Int = 1000, account: String? = "my.account",
                 newcomer: Boolean = false): Seed =
        synchronized(backend) {
            val u = backend.newUser(email, password)
            u.coin = coins
            u.newcomer = newcomer
            val a = account?.let { backend.bind(u, it).also { a -> backend.setDefault(u, a) } }
            val t = backend.issue(u)
            Seed(u.id, "Bearer " + t.access, t.refresh, a?.id)
        }

    fun user(email: String) = synchronized(backend) { backend.userBy(email) }
    fun accounts(email: String) = synchronized(backend) { backend.accounts.filter { it.user == backend.userBy(email) } }
    /** The code drawn in the captcha image for [kid], or in the latest captcha when [kid] is null. */
    fun captchaCode(kid: String? = null) = synchronized(backend) { if (kid == null) backend.captchas.values.lastOrNull() else backend.captchas[kid] }
    /** The code of the latest mail sent to [email] (email verification/change, password reset). */
    fun mailCode(email: String) = synchronized(backend) { backend.mails.lastOrNull { it.to.equals(email, true) }?.code }
    /** Moves the server's clock on (strength regeneration, gift box cooldown, deliveries, sign-in days). */
    fun advance(seconds: Long) = synchronized(backend) { backend.offset += seconds }

    // ------------------------------------------------------------ HTTP

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val reply: Any? = try {
            synchronized(backend) {
                backend.tick()
                when {
                    path.startsWith("/v1/") -> api(ex, path.removePrefix("/v1/"))
                    path.startsWith("/ig/") -> instagram.serve(ex, path.removePrefix("/ig/"))
                    path == "/upload" -> api(ex, "upload")
                    path.startsWith("/img/") -> Raw("image/png", Images.picture(path.removePrefix("/img/")))
                    path.startsWith("/files/") -> backend.uploads[path.removePrefix("/files/")]?.let { Raw("application/octet-stream", it) }
                    path.startsWith("/pages/") || path == "/download" -> Raw("text/html; charset=utf-8",
                        "<html><body><h1>${path.substringAfterLast('/')}</h1><p>${ex.requestURI.query ?: ""}</p></body></html>".toByteArray())
                    else -> null
                }
            }
        } catch (e: ApiError) {
            envelope(e.code, "error", e.message, "errors" to e.errors)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val raw = when (reply) {
            null -> Raw("application/json", gson.toJson(mapOf("code" to 404, "message" to "Cannot serve $path")).toByteArray())
            is Raw -> reply
            else -> Raw("application/json; charset=utf-8", gson.toJson(reply).toByteArray(UTF_8))
        }
        ex.responseHeaders.set("Content-Type", raw.type)
        ex.sendResponseHeaders(if (reply == null) 404 else 200, if (raw.bytes.isEmpty()) -1 else raw.bytes.size.toLong())
        ex.responseBody.write(raw.bytes)
    }

    private fun envelope(code: Int, status: String, message: String?, extra: Pair<String, Any?>) =
        linkedMapOf("code" to code, "status" to status, "message" to (message ?: ""), extra)

    private fun api(ex: HttpExchange, route: String): Any? {
        if (route in backend.unused) return envelope(10000, "success", "ok", "data" to null)
        val handler = backend.routes[route] ?: return null
        val p = LinkedHashMap<String, String>()
        val files = mutableListOf<Pair<String, ByteArray>>()
        ex.requestURI.rawQuery?.let { form(it, p) }
        val body = ex.requestBody.readAllBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("multipart/") -> multipart(body, type.substringAfter("boundary=").trim('"'), p, files)
            body.isNotEmpty() && (type.contains("json") || body[0] == '{'.code.toByte()) -> json(JsonParser.parseString(String(body, UTF_8)), p)
            body.isNotEmpty() -> form(String(body, UTF_8), p)
        }
        val auth = ex.requestHeaders.getFirst("Authorization")?.trim()?.substringAfterLast(' ')
        val data = handler(Req(route, p, files, auth, ex.requestHeaders.getFirst("Refreshtoken")?.trim(), ex.requestHeaders.getFirst("Cookie")))
        return if (data is Raw) data else envelope(10000, "success", "ok", "data" to data)
    }

    private fun json(e: JsonElement, p: MutableMap<String, String>) {
        if (e.isJsonPrimitive) return json(JsonParser.parseString(e.asString), p)
        e.asJsonObject.entrySet().forEach { (k, v) -> if (!v.isJsonNull) p[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
    }

    private fun form(s: String, p: MutableMap<String, String>) = s.split('&').filter { it.isNotEmpty() }.forEach {
        p[URLDecoder.decode(it.substringBefore('='), UTF_8)] = URLDecoder.decode(it.substringAfter('=', ""), UTF_8)
    }

    private fun multipart(body: ByteArray, boundary: String, p: MutableMap<String, String>, files: MutableList<Pair<String, ByteArray>>) {
        String(body, ISO_8859_1).split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@forEach
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (file != null) files += file to content.toByteArray(ISO_8859_1) else p[name] = String(content.toByteArray(ISO_8859_1), UTF_8)
        }
    }

    companion object {
        /** `--port N` (default 8080), `--mix` (mix UI on), `--user EMAIL:PASSWORD` (a seeded user with an account). */
        @JvmStatic
        fun main(args: Array<String>) {
            fun arg(name: String) = args.indexOf(name).takeIf { it >= 0 }?.let { args.getOrNull(it + 1) }
            val server = BackendServer(arg("--port")?.toInt() ?: 8080, "--mix" in args)
            server.start()
            arg("--user")?.let { server.seedUser(it.substringBefore(':'), it.substringAfter(':')) }
            println("Backend stand-in: Api.HEADER = ${server.baseUrl()}  upload host = ${server.rootUrl()}  Api.INS = ${server.insUrl()}  mix = ${server.mix}")
            Thread.currentThread().join()
        }
    }
}

/** The pictures the stand-in serves: avatars/posts/banners by name, and the captcha digits. */
internal object Images {
    private fun png(img: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    /** A 96x96 picture whose colours follow [key]: a disc and shoulders on a plain ground. */
    fun picture(key: String): ByteArray {
        val h = key.hashCode()
        val bg = Color.HSBtoRGB((h and 0xff) / 255f, 0.45f, 0.85f)
        val fg = Color.HSBtoRGB((h shr 8 and 0xff) / 255f, 0.25f, 1f)
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 96) for (y in 0 until 96) {
            val dx = x - 48
            img.setRGB(x, y, if (dx * dx + (y - 38) * (y - 38) < 324 || dx * dx + (y - 100) * (y - 100) < 1200) fg else bg)
        }
        return png(img)
    }

    /** [code] drawn as seven-segment digits, 27 px apart, on a 120x48 image. */
    fun captcha(code: String): ByteArray {
        val img = BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 120) for (y in 0 until 48) img.setRGB(x, y, if ((x * 7 + y * 13) % 17 == 0) 0xb0b0b0 else 0xeeeeee)
        val seg = mapOf('a' to intArrayOf(2, 0, 18, 3), 'b' to intArrayOf(16, 2, 19, 18), 'c' to intArrayOf(16, 18, 19, 34),
            'd' to intArrayOf(2, 33, 18, 36), 'e' to intArrayOf(0, 18, 3, 34), 'f' to intArrayOf(0, 2, 3, 18), 'g' to intArrayOf(2, 16, 18, 19))
        code.forEachIndexed { i, c ->
            DIGITS[c - '0'].forEach { s ->
                val r = seg.getValue(s)
                for (x in r[0] until r[2]) for (y in r[1] until r[3]) img.setRGB(10 + i * 27 + x, 6 + y, 0x303060)
            }
        }
        return png(img)
    }

    private val DIGITS = listOf("abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgecd", "abc", "abcdefg", "abcdfg")
}
