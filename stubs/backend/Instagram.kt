// Instagram stand-in (not the real service): what the app asks of Instagram (InsUtils, InsWebLoginActivity),
// served by BackendServer under /ig/ (Api.INS) from the backend's state: the bound accounts are the
// Instagram accounts, their posts the feeds, and a web login opens a session (Backend.sessions) that the
// backend's tasks/transit/login, tasks/flow and tasks/like read back.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID
import kotlin.text.Charsets.UTF_8

class Instagram(private val b: Backend) {
    private val gson = Gson()
    private fun json(v: Any) = Raw("application/json; charset=utf-8", gson.toJson(v).toByteArray(UTF_8))
    private fun page(body: String) = Raw("text/html; charset=utf-8", "<html><body>$body</body></html>".toByteArray(UTF_8))
    private fun params(s: String?) = s.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), UTF_8) to URLDecoder.decode(it.substringAfter('='), UTF_8) }

    /** [path] is the part after /ig/; null is a 404 (unknown or unusable account, unknown page). */
    fun serve(ex: HttpExchange, path: String): Any? {
        val q = params(ex.requestURI.rawQuery)
        return when {
            path == "accounts/login/" && ex.requestMethod == "POST" -> login(ex, params(String(ex.requestBody.readAllBytes(), UTF_8)))
            path == "accounts/login/" -> page("<form method=post><input name=username><input name=password type=password><button>Log in</button></form>")
            path == "api/v1/users/web_profile_info/" -> usable { it.name.equals(q["username"], true) }?.let {
                json(mapOf("data" to mapOf("user" to mapOf("id" to it.pk, "username" to it.name)), "status" to "ok"))
            }
            path.startsWith("api/v1/feed/user/") -> usable { it.pk == path.removePrefix("api/v1/feed/user/").trimEnd('/') }?.let { feed(it, q["max_id"]) }
            else -> null
        }
    }

    private fun usable(match: (Account) -> Boolean) = b.accounts.find { match(it) && it.state == 1 }

    /** Any well-formed username with a password signs in; the session cookie names it. */
    private fun login(ex: HttpExchange, p: Map<String, String>): Raw {
        val name = p["username"]?.trim()?.removePrefix("@").orEmpty()
        if (!Regex("[A-Za-z0-9._]{1,30}").matches(name) || p["password"].isNullOrEmpty()) return page("Sorry, your password was incorrect.")
        val session = UUID.randomUUID().toString().replace("-", "")
        b.sessions[session] = name
        ex.responseHeaders.add("Set-Cookie", "sessionid=$session; Path=/")
        ex.responseHeaders.add("Set-Cookie", "csrftoken=${UUID.randomUUID().toString().replace("-", "")}; Path=/")
        return page("Signed in as $name")
    }

    /** The account's posts, newest first, 12 a page after [maxId]. */
    private fun feed(a: Account, maxId: String?): Raw {
        val all = b.posts.filter { it.account == a }.sortedByDescending { it.at }
        val page = all.drop(if (maxId == null) 0 else all.indexOfFirst { it.mediaId == maxId }.let { if (it < 0) all.size else it + 1 }).take(12)
        return json(mapOf("items" to page.map { mapOf("id" to it.mediaId, "taken_at" to it.at, "media_type" to 1,
            "image_versions2" to mapOf("candidates" to listOf(mapOf("url" to b.url(it.image), "width" to 96, "height" to 96)))) },
            "more_available" to (all.lastOrNull() !in page), "next_max_id" to page.lastOrNull()?.mediaId))
    }
}
