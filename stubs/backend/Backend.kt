// Backend stand-in (not the real service): the in-memory state and rules that BackendServer serves
// under Api.HEADER. Written from the app's own callers: the endpoint paths of com.wj.baselib.http.Api,
// the params they send and the JSON field names of the models in com.wj.baselib.data.
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Random

/** A reply with a code other than 10000; [errors] becomes the envelope's `errors` object. */
class ApiError(val code: Int, message: String, val errors: Any? = null) : Exception(message)

internal fun fail(code: Int, message: String, errors: Any? = null): Nothing = throw ApiError(code, message, errors)
/** Field error 20002, in the shape the app parses: `errors = {"<field>": ["<message>"]}`. */
internal fun invalid(field: String, message: String): Nothing = fail(20002, message, mapOf(field to listOf(message)))

/** A reply that is not the JSON envelope (captcha image, pictures, pages). */
class Raw(val type: String, val bytes: ByteArray)

/** One request: its path under /v1/, its params (query, form, JSON body or multipart fields), files, tokens and cookies. */
class Req(val path: String, val p: Map<String, String>, val files: List<Pair<String, ByteArray>> = emptyList(),
          val access: String? = null, val refresh: String? = null, val cookie: String? = null) {
    fun s(k: String) = p[k]?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    fun i(k: String) = s(k)?.toDoubleOrNull()?.toInt()
}

class User(val id: Int, var email: String, var password: String, val inviteCode: String, val createdAt: Long, val bot: Boolean) {
    var coin = 0
    var emailVerified = false
    var invited = false
    var newcomer = true
    var selfPeople = 0
    var meid: String? = null
    var signDays = 0
    var lastSign: LocalDate? = null
    var nextBoxAt = createdAt
    var loginAt = createdAt
    var deleted = false
    val unlocked = mutableSetOf<String>()
}

class Token(val access: String, val refresh: String, val user: User, val accessExp: Long, val refreshExp: Long) { var revoked = false }

class Account(val id: Int, val user: User, val name: String, val pk: String, var followers: Int, val following: Int, val postCount: Int) {
    var state = 1
    var ltd = 1
    var isDefault = false
    var strength = 0
    var strengthAt = 0L
    var doFlows = 0
    var doLikes = 0
    var getFlows = 0
    var getLikes = 0
}

class Post(val mediaId: String, val account: Account, val image: String, val at: Long)

class Goods(val id: Int, val type: Int, val number: Int, val original: Int, val price: String, val hot: Int = 0,
            val isDefault: Int = 0, val iconText: String = "", val giveType: Int = 0, val giveNumber: Int = 0)

class Order(val id: Int, val no: String, val user: User, val account: Account, val goods: Goods, val at: Long) {
    var paid = false
    var token: String? = null
    var task: Task? = null
}

class Task(val id: Int, val order: Order, val target: Account, val type: Int, val quantity: Int, val post: Post?, val at: Long) {
    var progress = 0
    var crowd = 0
    var recycled = false
    val status get() = if (recycled) -1 else if (progress >= quantity) 1 else 0
}

class Action(val id: Int, val task: Task, val doer: String, val doerAccount: Account?, val at: Long)
class Message(val id: Int, val user: User, val accountId: Int?, val type: Int, val text: String, val at: Long) { var read = false }
class Banner(val type: Int, val loginState: Int, val link: String, val linkType: Int, val src: String, val title: String, val endAt: Long = 0)
class Mail(val to: String, val subject: String, val code: String, val at: Long)
class EmailCode(val email: String, val code: String, val change: Boolean, val exp: Long)
class Feedback(val user: User, val fields: Map<String, String>, val at: Long)

class Backend(mix: Boolean) {
    var offset = 0L
    fun now() = System.currentTimeMillis() / 1000 + offset
    private val zone = ZoneId.systemDefault()
    private fun day(t: Long): LocalDate = Instant.ofEpochSecond(t).atZone(zone).toLocalDate()
    fun today() = day(now())
    fun fmt(t: Long): String = FMT.format(Instant.ofEpochSecond(t).atZone(zone))
    /** http://host:port of the running server; links and pictures point back at it. */
    var root = "http://127.0.0.1"
    fun url(s: String) = if (s.startsWith("http")) s else if (s.startsWith("/")) root + s else "$root/img/$s.png"
    private val rnd = Random(20240101)
    private val ids = HashMap<String, Int>()
    private fun next(kind: String) = ids.merge(kind, 1, Int::plus)!!

    val users = mutableListOf<User>()
    val tokens = mutableListOf<Token>()
    val accounts = mutableListOf<Account>()
    val posts = mutableListOf<Post>()
    val orders = mutableListOf<Order>()
    val tasks = mutableListOf<Task>()
    val actions = mutableListOf<Action>()
    val messages = mutableListOf<Message>()
    val captchas = LinkedHashMap<String, String>()
    val mails = mutableListOf<Mail>()
    val emailCodes = HashMap<Int, EmailCode>()
    val invitedMeids = mutableSetOf<String>()
    val feedback = mutableListOf<Feedback>()
    val uploads = LinkedHashMap<String, ByteArray>()
    /** Instagram web sessions (the Instagram stand-in's login): sessionid to username. */
    val sessions = HashMap<String, String>()
    /** Follows and likes done on Instagram for a task (tasks/flow, tasks/like), by the doing account. */
    val done = mutableListOf<Pair<Task, Account>>()
    var appVersion = 15
    private val started = now()

    /** ConfigModel items: key_name to (v, ch_name). "{ROOT}" is replaced by [root] when sent. */
    val config = linkedMapOf(
        "android_m_s" to ((if (mix) "OPEN" else "CLOSE") to "mix UI switch"),
        "android_app_m_o_w" to ("OPEN" to "mix UI for every app version"),
        "android_app_m_v" to ("15" to "app version that gets the mix UI"),
        "privacy_greement_internet_address" to ("{ROOT}/pages/privacy" to "privacy policy"),
        "privacy_address_mj" to ("{ROOT}/pages/privacy" to "privacy policy (mix)"),
        "invite_activity_switch" to ("1" to "invite activity switch"),
        "invite_activity_to_link" to ("{ROOT}/pages/invite?code={INVITE_CODE}" to "invite activity page"),
        "invite_activity_to_link_by_gl" to ("{ROOT}/pages/guide" to "invite guide page"),
        "invite_award_coin" to ("100" to "invitation reward coins"),
        "account_max_count" to ("5" to "max accounts per user"),
        "self_add_account_is_account_counts" to ("CLOSE" to "internal users limited too"),
        "strength_add" to ("5" to "minutes per +1 strength"),
        "strength_max" to ("100" to "max strength"),
        "strength_reduce_buy_flow" to ("10" to "strength per follow task"),
        "strength_reduce_buy_like" to ("5" to "strength per like task"),
        "task_buy_flow_award" to ("20" to "coins per follow task"),
        "task_buy_like_award" to ("10" to "coins per like task"),
        "everyday_share_award_coin" to ("50" to "daily share reward"),
        "by_goods_interface" to ("CLOSE" to "store list style"),
        "register_award_coin" to ("100" to "sign-up reward coins"),
        "email_verify_award_coin" to ("50" to "email verification reward coins"),
        "box_interval_minutes" to ("240" to "gift box cooldown"),
        "splash_ads_per_day" to ("3" to "splash ads per day"))
    fun cfg(key: String) = config.getValue(key).first.toInt()
    var mix: Boolean
        get() = config["android_m_s"]?.first == "OPEN"
        set(v) { config["android_m_s"] = (if (v) "OPEN" else "CLOSE") to "mix UI switch" }

    val goods = listOf(
        Goods(101, 1, 10, 10, "100"), Goods(102, 1, 50, 50, "450"), Goods(103, 1, 100, 100, "850", 1, 1, "Popular"),
        Goods(104, 1, 500, 500, "4000", 0, 0, "", 1, 50), Goods(105, 1, 1000, 1000, "7500", 0, 0, "", 1, 150),
        Goods(201, 2, 20, 20, "100"), Goods(202, 2, 50, 50, "220"), Goods(203, 2, 100, 100, "400", 1, 1, "Popular"),
        Goods(204, 2, 500, 500, "1800", 0, 0, "", 2, 50), Goods(205, 2, 1000, 1000, "3400", 0, 0, "", 2, 150),
        Goods(301, 3, 500, 500, "0.99"), Goods(302, 3, 1200, 1000, "1.99"),
        Goods(303, 3, 3000, 2500, "4.99", 1, 1, "Best value", 3, 300), Goods(304, 3, 6500, 5000, "9.99"),
        Goods(305, 3, 14000, 10000, "19.99", 0, 0, "", 3, 2000))
    val banners = listOf(
        Banner(2, 0, "/pages/welcome", 2, "banner_splash", "Welcome"),
        Banner(3, 0, "/pages/offer", 2, "banner_popup", "Weekend offer"),
        Banner(1, 0, "303", 1, "banner_store", "Best value pack", started + 3 * 86400),
        Banner(1, 0, "/pages/guide", 2, "banner_guide", "How to earn coins"))

    init {
        // Other members of the community: their orders are the follow/like tasks the app offers.
        listOf("travel.with.mia", "daily.bakes", "street.frames", "green.thumb.jo", "pixel.pup", "sea.breeze.co").forEachIndexed { i, name ->
            val b = newUser("member${i + 1}@community.local", code(12), true)
            b.coin = 100000
            val a = bind(b, name)
            setDefault(b, a)
            place(b, a, goods.first { it.id == 105 }, null)
            place(b, a, goods.first { it.id == 205 }, posts.first { it.account == a })
        }
    }

    // ---------------------------------------------------------------- rules shared by the routes

    private fun code(n: Int, chars: String = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789") = String(CharArray(n) { chars[rnd.nextInt(chars.length)] })
    private fun digits(n: Int) = code(n, "0123456789")
    fun userBy(email: String?) = users.find { !it.deleted && !it.bot && it.email.equals(email, true) }
    private fun mine(u: User, id: Int?) = accounts.find { it.user == u && it.id == id }
    private fun defaultOf(u: User) = accounts.find { it.user == u && it.isDefault }

    fun newUser(email: String, password: String, bot: Boolean = false): User {
        var invite: String
        do invite = code(6) while (users.any { it.inviteCode == invite })
        return User(next("user"), email, password, invite, now(), bot).also { users += it }
    }

    fun issue(u: User) = Token(code(40, HEX), code(40, HEX), u, now() + 30 * 86400, now() + 60 * 86400).also { tokens += it }

    fun auth(r: Req): User = tokens.find { it.access == r.access && !it.revoked && it.accessExp > now() && !it.user.deleted }?.user
        ?: fail(23401, "Unauthenticated.")

    fun msg(u: User, type: Int, text: String, account: Account? = null) {
        messages += Message(next("message"), u, account?.id, type, text, now())
    }

    /** Binds a social account: its public profile is derived from the username. */
    fun bind(u: User, name: String): Account {
        val h = name.lowercase().hashCode() and 0x7fffffff
        val a = Account(next("account"), u, name, (1_000_000_000L + h % 900_000_000).toString(), 50 + h % 950, 30 + h / 7 % 500, 6 + h / 13 % 40)
        a.strength = cfg("strength_max")
        a.strengthAt = now()
        accounts += a
        for (i in 0 until minOf(a.postCount, 18)) {
            val mediaPk = 3_000_000_000_000L + a.id * 1000L + i
            posts += Post("${mediaPk}_${a.pk}", a, "post_$mediaPk", now() - i * 3 * 86400L)
        }
        return a
    }

    /** The Instagram username signed in by the sessionid among [cookies]. */
    private fun signedIn(cookies: String?) = cookies?.let { SESSION.find(it) }?.let { sessions[it.groupValues[1]] }
        ?: fail(24005, "Please sign in to Instagram again.")

    /** A follow (type 1) or like (type 2) that the signed-in account did for a task, recorded for tasks/callback. */
    private fun act(r: Req, type: Int): String {
        val name = signedIn(r.cookie)
        val a = accounts.find { it.id == r.i("account_id") && it.name.equals(name, true) } ?: fail(29106, "This account was not found.")
        val k = tasks.find { it.id.toString() == r.s("task_id") && it.type == type && it.status == 0 } ?: fail(30108, "This task has been closed.")
        done += k to a
        return (if (type == 1) "Followed @" else "Liked a post of @") + k.target.name
    }

    fun setDefault(u: User, a: Account) = accounts.filter { it.user == u }.forEach { it.isDefault = it == a }

    /** Regeneration: +1 strength every strength_add minutes up to strength_max. */
    private fun settle(a: Account) {
        val max = cfg("strength_max"); val period = cfg("strength_add") * 60L; val t = now()
        if (a.strength >= max) { a.strengthAt = t; return }
        val n = (t - a.strengthAt) / period
        if (n > 0) {
            a.strength = minOf(max.toLong(), a.strength + n).toInt()
            a.strengthAt = if (a.strength >= max) t else a.strengthAt + n * period
        }
    }
    private fun countdown(a: Account) = if (a.strength >= cfg("strength_max")) 0L else cfg("strength_add") * 60L - (now() - a.strengthAt)

    /** Spends the goods' coins and opens the task that other members fill. */
    fun place(u: User, a: Account, g: Goods, post: Post?): Order {
        val price = g.price.toInt()
        u.coin -= price
        val o = Order(next("order"), "NO" + (100000000L + next("order_no")), u, a, g, now())
        val qty = g.number + if (g.giveType == g.type) g.giveNumber else 0
        o.task = Task(next("task"), o, a, g.type, qty, post, now()).also { tasks += it }
        orders += o
        msg(u, 1, "Order ${o.no}: <b>-$price</b> coins for $qty ${if (g.type == 1) "followers" else "likes"}", a)
        return o
    }

    private fun deliver(k: Task, doer: String, doerAccount: Account?, at: Long) {
        k.progress++
        actions += Action(next("action"), k, doer, doerAccount, at)
        if (k.type == 1) { k.target.followers++; k.target.getFlows++ } else k.target.getLikes++
    }

    /** Members of the crowd fill the users' open orders, one delivery every CROWD_SECONDS. */
    fun tick() {
        val t = now()
        tasks.filter { it.status == 0 && !it.order.user.bot }.forEach { k ->
            val due = (t - k.at) / CROWD_SECONDS
            while (k.crowd < due && k.status == 0) {
                k.crowd++
                deliver(k, crowdName(k.id * 31 + k.crowd), null, k.at + k.crowd * CROWD_SECONDS)
            }
        }
    }

    private fun crowdName(i: Int) = ADJ[i % ADJ.size] + "." + NOUN[i / ADJ.size % NOUN.size] + (if (i >= 100) (i / 100).toString() else "")

    private fun signCycle(u: User): Int {
        val last = u.lastSign ?: return 0
        return when {
            last == today() -> u.signDays
            last == today().minusDays(1) && u.signDays < 7 -> u.signDays
            else -> 0
        }
    }

    private fun redeem(u: User, code: String?, meid: String?) {
        val inviter = users.find { !it.deleted && it.inviteCode.equals(code, true) } ?: fail(23011, "The invitation code does not exist.")
        if (inviter == u) fail(23014, "You cannot use your own invitation code.")
        if (u.invited) fail(23015, "You have already used an invitation code.")
        if (meid != null && meid in invitedMeids) fail(23018, "This device has already used an invitation code.")
        u.invited = true
        meid?.let { invitedMeids += it; u.meid = it }
        val award = cfg("invite_award_coin")
        u.coin += award; inviter.coin += award
        msg(u, 8, "Invitation code accepted: <b>+$award</b> coins")
        msg(inviter, 8, "${u.email} used your invitation code: <b>+$award</b> coins")
    }

    // ---------------------------------------------------------------- JSON shapes of the app's models

    fun userJson(u: User, t: Token? = null): Map<String, Any?> {
        val spent = orders.filter { it.user == u && it.goods.type != 3 }
        return linkedMapOf(
            "id" to u.id, "name" to u.email, "email" to u.email, "coin" to u.coin.toString(),
            "email_verify_state" to if (u.emailVerified) 1 else 2, "created_at" to fmt(u.createdAt),
            "updated_at" to fmt(now()), "sign_up_at" to fmt(u.createdAt), "login_at" to fmt(u.loginAt),
            "head_img" to null, "last_ip" to "127.0.0.1", "status" to 1, "terminal" to "android",
            "sign_today" to (u.lastSign == today()), "invite_code" to u.inviteCode,
            "not_buy_too_long_by_guide" to (spent.isNotEmpty() && spent.all { now() - it.at > 7 * 86400 }),
            "next_open_box_timestamp_countdown" to maxOf(0L, u.nextBoxAt - now()), "box_status" to 1,
            "is_invite" to u.invited, "is_newcomer" to if (u.newcomer) 1 else 0,
            "meid_is_invite" to (u.meid != null && u.meid in invitedMeids), "is_self_people" to u.selfPeople,
            "message_not_read_count" to messages.count { it.user == u && !it.read }, "share_remaining_counts" to 1,
            "access_token" to t?.access, "refresh_token" to t?.refresh, "token_type" to t?.let { "Bearer" },
            "expires_in" to t?.let { (it.accessExp - now()).toInt() })
    }

    private fun insJson(a: Account): Map<String, Any?> {
        settle(a)
        return linkedMapOf("id" to a.id, "account" to a.name, "pk" to a.pk, "account_state" to a.state, "account_type" to "personal",
            "do_flows" to a.doFlows, "do_likes" to a.doLikes, "get_flows" to a.getFlows, "get_likes" to a.getLikes,
            "followers" to a.followers, "following" to a.following, "posts" to a.postCount, "is_default" to if (a.isDefault) 1 else 0,
            "strength" to a.strength, "strength_up_timestamp_countdown" to countdown(a), "account_head_img" to url("user_${a.name}"),
            "ltd_state" to a.ltd, "first_bind_reward_coin" to 0, "is_first_bind" to false)
    }
    private fun accountsOf(u: User) = accounts.filter { it.user == u }.map { insJson(it) }

    private fun goodsJson(g: Goods) = linkedMapOf("id" to g.id, "type" to g.type, "title" to "${g.number} " + TYPES[g.type - 1],
        "desc" to "${g.number} ${TYPES[g.type - 1]}", "discount_number" to g.number.toString(), "discount_price" to g.price,
        "original_number" to g.original.toString(), "original_price" to (g.price.toDouble() * 1.25).let { if (g.type == 3) "%.2f".format(it) else it.toInt().toString() },
        "pay_type" to if (g.type == 3) 3 else 1, "status" to 1, "stock" to 9999, "hot" to g.hot, "icon_text" to g.iconText,
        "product_id" to if (g.type == 3) "coins_${g.number}" else "", "is_default" to g.isDefault,
        "created_at" to fmt(started), "updated_at" to fmt(started),
        "giveaway" to if (g.giveNumber > 0) mapOf("id" to g.id, "number" to g.giveNumber, "type" to g.giveType) else null)

    private fun orderResult(o: Order, award: String, share: Boolean, guide: Boolean = false) = linkedMapOf(
        "award" to award, "share" to share, "guide" to guide, "type" to o.goods.type, "order_id" to o.id, "order_no" to o.no,
        "good" to if (guide) goods.first { it.type == 1 }.let { mapOf("discount_price" to it.price, "discount_number" to it.number, "type" to 1) } else null)

    private fun taskJson(k: Task) = linkedMapOf("id" to k.id, "task_id" to k.id.toString(), "type" to k.type,
        "account" to k.target.name, "account_id" to k.target.id, "account_head_img" to url("user_${k.target.name}"),
        "media_image" to (k.post?.let { url(it.image) } ?: ""), "followers" to k.target.followers,
        "following" to k.target.following, "posts" to k.target.postCount)

    private fun <T> page(all: List<T>, r: Req, size: Int = 10, f: (T) -> Any): Map<String, Any> {
        val n = (r.i("page_number") ?: 1).coerceAtLeast(1)
        return mapOf("list" to all.drop((n - 1) * size).take(size).map(f), "total" to all.size)
    }

    // ---------------------------------------------------------------- mix-UI reports, derived from deliveries

    private fun report(u: User): Map<String, Any?> {
        val a = defaultOf(u) ?: fail(29105, "Please set a default account first.")
        fun doers(type: Int) = actions.filter { it.task.target == a && it.task.type == type }.sortedByDescending { it.at }.map { it.doer }.distinct()
        val lists = mapOf("newFollowers" to doers(1), "newLikes" to doers(2), "unFollowers" to crowd(a, 1), "cancelledLikes" to crowd(a, 2),
            "blockedMe" to crowd(a, 3), "NotFollowBack" to crowd(a, 4), "imNotFollowingBack" to crowd(a, 5))
        val out = LinkedHashMap<String, Any?>()
        lists.forEach { (k, names) ->
            val open = k in u.unlocked
            val rows = if (open) names.map { mapOf("name" to it, "head_img" to url("user_$it")) } else emptyList()
            for (key in setOf(k, k.replaceFirstChar { it.lowercase() })) {
                out[key] = if (open) names.size else null
                out[key + "AccountList"] = rows
            }
        }
        return out
    }

    /** Members of the crowd that a report lists for this account, fixed per account. */
    private fun crowd(a: Account, salt: Int) = rand(a.id * 7L + salt).let { r -> List(r.nextInt(9)) { crowdName(r.nextInt(500)) }.distinct() }

    private fun likesBetween(a: Account, from: Long, to: Long) =
        actions.count { it.task.type == 2 && it.task.target == a && it.at >= from && it.at < to } + rand(a.id * 1_000_003L + from).nextInt(5)

    private fun dayStart(d: LocalDate) = d.atStartOfDay(zone).toEpochSecond()

    // ---------------------------------------------------------------- the routes (paths under Api.HEADER)

    val routes: Map<String, (Req) -> Any?> = mapOf(
        "captcha/get" to { r ->
            val kid = r.s("kid") ?: invalid("kid", "The kid field is required.")
            val c = digits(4)
            captchas[kid] = c
            Raw("image/png", Images.captcha(c))
        },
        "auth/login" to { r ->
            val email = r.s("name") ?: r.s("email") ?: invalid("name", "The name field is required.")
            val pw = r.s("password") ?: invalid("password", "The password field is required.")
            val u = userBy(email) ?: fail(25003, "This email is not registered.")
            if (u.password != pw) fail(23002, "The password is incorrect.")
            u.loginAt = now()
            r.s("meid")?.let { u.meid = it }
            userJson(u, issue(u))
        },
        "auth/register" to { r ->
            val email = r.s("email") ?: r.s("name") ?: invalid("email", "The email field is required.")
            if (!EMAIL.matches(email)) invalid("email", "The email must be a valid email address.")
            if (userBy(email) != null) invalid("email", "The email has already been taken.")
            val pw = r.s("password") ?: invalid("password", "The password field is required.")
            if (pw.length < 6) invalid("password", "The password must be at least 6 characters.")
            val c = r.s("captcha_kid")?.let { captchas.remove(it) }
            if (c == null || !c.equals(r.s("captcha_code"), true)) fail(23006, "The captcha code is incorrect.")
            val invite = r.s("invite_code")
            if (invite != null && users.none { !it.deleted && it.inviteCode.equals(invite, true) }) fail(23011, "The invitation code does not exist.")
            val u = newUser(email, pw)
            u.meid = r.s("meid")
            u.coin += cfg("register_award_coin")
            msg(u, 13, "Welcome! <b>+${cfg("register_award_coin")}</b> coins for signing up")
            if (invite != null) redeem(u, invite, u.meid)
            userJson(u, issue(u))
        },
        "auth/refresh" to { r ->
            val t = tokens.find { it.refresh == r.refresh && !it.revoked && it.refreshExp > now() && !it.user.deleted }
                ?: fail(23401, "The refresh token is invalid.")
            t.revoked = true
            userJson(t.user, issue(t.user))
        },
        "auth/me" to { r -> val u = auth(r); userJson(u).also { u.newcomer = false } },
        "auth/me_filed" to { r -> userJson(auth(r)) },
        "auth/logout" to { r ->
            val u = auth(r)
            tokens.filter { it.access == r.access }.forEach { it.revoked = true }
            userJson(u)
        },
        "auth/delete" to { r ->
            val u = auth(r)
            u.deleted = true
            tokens.filter { it.user == u }.forEach { it.revoked = true }
            tasks.filter { it.status == 0 && (it.order.user == u) }.forEach { it.recycled = true }
            accounts.removeAll { it.user == u }
            "The user has been deleted."
        },
        "auth/password/forget" to { r ->
            val email = r.s("email") ?: invalid("email", "The email field is required.")
            if (!EMAIL.matches(email)) invalid("email", "The email must be a valid email address.")
            userBy(email) ?: fail(25003, "This email is not registered.")
            mails += Mail(email, "Reset your password", code(8), now())
            "A password reset email has been sent to $email."
        },
        "auth/password/reset" to { r ->
            val u = auth(r)
            if (r.s("oldPassword") != u.password) fail(23105, "The old password is incorrect.")
            val pw = r.s("password") ?: invalid("password", "The password field is required.")
            if (pw.length < 6) invalid("password", "The password must be at least 6 characters.")
            if (pw != r.s("rePassword")) invalid("rePassword", "The password confirmation does not match.")
            u.password = pw
            "Your password has been changed."
        },
        "auth/verify/email/sendMail" to { r ->
            val u = auth(r)
            val newEmail = r.s("new_email")
            if (newEmail != null) {
                if (!EMAIL.matches(newEmail)) invalid("new_email", "The new email must be a valid email address.")
                if (newEmail.equals(u.email, true)) fail(21011, "This is already your email.")
                if (userBy(newEmail) != null) fail(21012, "The email has already been taken.")
            } else if (u.emailVerified) fail(21011, "Your email is already verified.")
            val to = newEmail ?: u.email
            val c = digits(4)
            emailCodes[u.id] = EmailCode(to, c, newEmail != null, now() + 1800)
            mails += Mail(to, "Your verification code", c, now())
            listOf("A verification code has been sent to $to.")  // the verify-email caller reads data as a list of strings
        },
        "auth/verify/email/check" to { r ->
            val u = auth(r)
            val ec = emailCodes[u.id]?.takeIf { it.exp > now() } ?: fail(23008, "The verification code has expired.")
            if (ec.code != r.s("code") || (r.s("email") != null && !ec.email.equals(r.s("email"), true))) fail(23009, "The verification code is incorrect.")
            emailCodes.remove(u.id)
            if (ec.change) u.email = ec.email
            if (!u.emailVerified) {
                u.emailVerified = true
                u.coin += cfg("email_verify_award_coin")
                msg(u, 11, "Email verified: <b>+${cfg("email_verify_award_coin")}</b> coins")
            }
            "The email ${u.email} is verified."
        },
        "auth/verify/invite_code" to { r ->
            val c = r.s("invite_code")
            if (users.none { !it.deleted && it.inviteCode.equals(c, true) }) fail(23011, "The invitation code does not exist.")
            "The invitation code is valid."
        },
        "auth/invite/code" to { r -> redeem(auth(r), r.s("invite_code"), r.s("meid")); "The invitation code has been accepted." },
        "common/config" to { _ -> config.map { (k, v) -> mapOf("key_name" to k, "v" to v.first.replace("{ROOT}", root), "ch_name" to v.second) } },
        "banners/list" to { r ->
            val type = r.i("banner_type") ?: 1
            val login = r.i("login_state")
            if (type == 2 && (r.i("numbers_today") ?: 0) >= cfg("splash_ads_per_day")) emptyList()
            else banners.filter { it.type == type && (it.loginState == 0 || login == null || it.loginState == login) && (it.endAt == 0L || it.endAt > now()) }
                .map { mapOf("link" to if (it.linkType == 2) url(it.link) else it.link, "link_type" to it.linkType, "src" to url(it.src),
                    "title" to it.title, "is_activity" to if (it.endAt > 0) 1 else 0, "activity_end_time" to if (it.endAt > 0) fmt(it.endAt) else "",
                    "activity_end_time_timestamp" to if (it.endAt > 0) it.endAt - now() else 0L) }
        },
        "other/version" to { _ -> mapOf("version" to appVersion, "name" to "v1.0.$appVersion", "desc" to "Fixes and improvements", "download_link" to "$root/download") },
        "common/share_text" to { r ->
            val u = auth(r)
            val link = "$root/pages/invite?code=${u.inviteCode}"
            when (r.i("type")) {
                3 -> listOf("I just got more likes on my posts! Join me with code ${u.inviteCode}: $link", "More likes, more fun. Use my code ${u.inviteCode}: $link")
                6 -> listOf("Hi! Try this app and enter my invitation code ${u.inviteCode} for free coins: $link")
                else -> listOf("Grow your account with me! Invitation code ${u.inviteCode}: $link", "Get free coins with my code ${u.inviteCode}: $link")
            }
        },
        "other/feedback/add" to { r ->
            val u = auth(r)
            if (r.s("email") != null && !EMAIL.matches(r.s("email")!!)) invalid("email", "The email must be a valid email address.")
            if ((r.i("type") ?: 0) !in 1..4) invalid("type", "The selected type is invalid.")
            r.s("desc") ?: invalid("desc", "The desc field is required.")
            feedback += Feedback(u, r.p, now())
            "Thank you for your feedback."
        },
        "upload" to { r ->
            if (r.files.isEmpty()) invalid("file", "The file field is required.")
            r.files.map { (name, bytes) ->
                val key = "${next("upload")}_" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")
                uploads[key] = bytes
                "$root/files/$key"
            }
        },
        "account/bind" to { r ->
            val u = auth(r)
            val name = r.s("account")?.removePrefix("@") ?: invalid("account", "The account field is required.")
            if (!Regex("[A-Za-z0-9._]{1,30}").matches(name)) fail(29106, "This account was not found.")
            val own = accounts.filter { it.user == u }
            if (own.any { it.name.equals(name, true) }) fail(24001, "This account is already bound.")
            if (accounts.any { it.name.equals(name, true) }) fail(24003, "This account is bound to another user.")
            if (own.size >= cfg("account_max_count") && (u.selfPeople != 1 || config["self_add_account_is_account_counts"]?.first == "OPEN"))
                fail(24004, "You cannot add more accounts.")
            val a = bind(u, name)
            if (r.i("is_default") == 1 || own.isEmpty()) setDefault(u, a)
            insJson(a)
        },
        "account/list" to { r -> accountsOf(auth(r)) },
        "account/refresh" to { r -> accountsOf(auth(r)) },
        "account/set_default" to { r ->
            val u = auth(r)
            val a = mine(u, r.i("id")) ?: fail(29106, "This account was not found.")
            if (a.state != 1) fail(29105, "This account cannot be the default.")
            setDefault(u, a)
            "The default account is ${a.name}."
        },
        "account/unbind" to { r ->
            val u = auth(r)
            val a = mine(u, r.i("id")) ?: fail(29106, "This account was not found.")
            val running = tasks.filter { it.target == a && it.status == 0 }
            if (running.isNotEmpty() && r.i("confirmUnbind") != 1) fail(24002, "This account still has orders in progress. Remove it anyway?")
            running.forEach { it.recycled = true }
            accounts.remove(a)
            if (a.isDefault) (mine(u, r.i("default_account_id")) ?: accounts.firstOrNull { it.user == u })?.let { setDefault(u, it) }
            "The account ${a.name} has been removed."
        },
        "account/posts" to { r ->
            auth(r)
            val name = r.s("account") ?: invalid("account", "The account field is required.")
            val a = accounts.find { it.name.equals(name, true) } ?: fail(29106, "This account was not found.")
            val all = posts.filter { it.account == a }
            val from = r.s("max_id")?.let { m -> all.indexOfFirst { it.mediaId == m } + 1 } ?: 0
            val list = if (from == 0 && r.s("max_id") != null) emptyList() else all.drop(from).take(12)
            mapOf("list" to list.map { mapOf("media_id" to it.mediaId, "image" to url(it.image), "created_at_utc" to it.at, "activity_end_time_timestamp" to 0) },
                "total" to all.size)
        },
        "account/box/get" to { r ->
            val u = auth(r)
            val a = mine(u, r.i("account_id")) ?: fail(29105, "Please set a default account first.")
            if (now() < u.nextBoxAt) fail(29002, "The gift box has already been opened.")
            settle(a)
            var coin = 0; var strength = 0
            if (rnd.nextBoolean() || a.strength >= cfg("strength_max")) coin = 10 + rnd.nextInt(41) else strength = 10 + rnd.nextInt(21)
            u.coin += coin
            a.strength = minOf(cfg("strength_max"), a.strength + strength)
            u.nextBoxAt = now() + cfg("box_interval_minutes") * 60L
            msg(u, 7, "Gift box: <b>+" + (if (coin > 0) "$coin</b> coins" else "$strength</b> strength"), a)
            mapOf("coin" to coin, "strength" to strength, "next_open_box_timestamp_countdown" to u.nextBoxAt - now())
        },
        "account/sign/config" to { r ->
            val u = auth(r)
            val n = signCycle(u)
            val start = today().minusDays((if (u.lastSign == today()) n - 1 else n).toLong())
            (1..7).map { d -> mapOf("is_sign" to (d <= n), "number" to SIGN[d - 1], "type" to SIGN_TYPE[d - 1], "icon" to url("coin"),
                "sign_days" to n, "timestamp" to dayStart(start.plusDays(d - 1L))) }
        },
        "account/sign/add" to { r ->
            val u = auth(r)
            if (u.lastSign == today()) fail(29001, "You have already signed in today.")
            val n = signCycle(u) + 1
            u.signDays = n; u.lastSign = today()
            u.coin += SIGN[n - 1]
            msg(u, 5, "Day $n sign-in: <b>+${SIGN[n - 1]}</b> coins")
            mapOf("add_coins" to SIGN[n - 1], "source_by_box" to 0)
        },
        "tasks/list" to { r ->
            val u = auth(r)
            if (r.i("app_majia") == 1) mapOf("likes" to posts.filter { it.account.user != u }.map { url(it.image) },
                "follows" to accounts.filter { it.user != u }.map { url("user_${it.name}") })
            else {
                val def = defaultOf(u)
                val open = tasks.filter { k -> k.type == (r.i("type") ?: 1) && k.status == 0 && k.order.user != u && k.target.user != u &&
                    actions.none { it.task == k && it.doerAccount != null && it.doerAccount == def } }.sortedBy { it.id }
                val last = r.s("last_task_id")?.toIntOrNull()
                mapOf("list" to open.filter { last == null || it.id > last }.take(r.i("page_size") ?: 5).map { taskJson(it) }, "total" to open.size)
            }
        },
        "tasks/callback" to { r ->
            val u = auth(r)
            val a = mine(u, r.i("account_id")) ?: fail(29105, "Please set a default account first.")
            val k = tasks.find { it.id.toString() == r.s("task_id") } ?: fail(30108, "This task has been closed.")
            settle(a)
            if (r.i("state") != 1) mapOf("status" to false, "coin" to u.coin.toString(), "strength" to a.strength, "strength_up_timestamp_countdown" to countdown(a))
            else {
                if (k.status != 0) fail(30108, "This task has been closed.")
                if (k.order.user == u || actions.any { it.task == k && it.doerAccount == a }) fail(30107, "This task has already been done.")
                if ((k to a) !in done) fail(30109, "This task has not been done on Instagram.")
                if (a.state == 4) fail(29105, "This account cannot do tasks.")
                val cost = cfg(if (k.type == 1) "strength_reduce_buy_flow" else "strength_reduce_buy_like")
                if (a.strength < cost) fail(25002, "Not enough strength.")
                val award = cfg(if (k.type == 1) "task_buy_flow_award" else "task_buy_like_award")
                a.strength -= cost
                if (k.type == 1) a.doFlows++ else a.doLikes++
                u.coin += award
                deliver(k, a.name, a, now())
                msg(u, if (k.type == 1) 9 else 10, (if (k.type == 1) "Followed @" else "Liked a post of @") + "${k.target.name}: <b>+$award</b> coins", a)
                mapOf("status" to true, "coin" to u.coin.toString(), "strength" to a.strength, "strength_up_timestamp_countdown" to countdown(a))
            }
        },
        "tasks/flow" to { r -> act(r, 1) },
        "tasks/like" to { r -> act(r, 2) },
        "tasks/transit/login" to { r ->
            val u = auth(r)
            val name = signedIn(r.s("headers"))
            val a = accounts.find { it.name.equals(name, true) } ?: bind(u, name)
            if (a.user != u) fail(24003, "This account is bound to another user.")
            setDefault(u, a)
            insJson(a)
        },
        "account/authorization/password" to { r ->
            val u = auth(r)
            val a = mine(u, r.i("account_id")) ?: fail(29106, "This account was not found.")
            r.s("password") ?: invalid("password", "The password field is required.")
            a.ltd = 1
            "The account ${a.name} is verified."
        },
        "goods/list" to { r ->
            val list = goods.filter { it.type == (r.i("type") ?: 1) }.let { l -> r.i("limit")?.let { l.take(it) } ?: l }
            mapOf("list" to list.map { goodsJson(it) }, "total" to list.size)
        },
        "order/create" to { r ->
            val u = auth(r)
            val g = goods.find { it.id == r.i("good_id") } ?: invalid("good_id", "The selected goods do not exist.")
            val a = mine(u, r.i("account_id")) ?: fail(29105, "Please set a default account first.")
            if (g.type == 3) {
                val o = Order(next("order"), "NO" + (100000000L + next("order_no")), u, a, g, now()).also { orders += it }
                orderResult(o, "", false)
            } else {
                if (a.state != 1) fail(29105, "This account cannot place orders.")
                val post = if (g.type == 2) {
                    val m = r.s("media_id") ?: invalid("media_id", "Please choose a post.")
                    posts.find { it.mediaId == m } ?: Post(m, a, r.s("media_image") ?: "post_$m", now()).also { posts += it }
                } else null
                val need = g.price.toInt() - u.coin
                if (need > 0) fail(25001, "Insufficient coins.", mapOf("need_coins" to need,
                    "good" to goodsJson(goods.filter { it.type == 3 }.let { l -> l.firstOrNull { it.number >= need } ?: l.last() })))
                val o = place(u, a, g, post)
                orderResult(o, o.task!!.quantity.toString(), g.type == 2)
            }
        },
        "order/callback" to { r ->
            val u = auth(r)
            val o = orders.find { it.id == r.i("order_id") && it.user == u && it.goods.type == 3 } ?: invalid("order_id", "The order does not exist.")
            val token = r.s("google_order_token") ?: invalid("google_order_token", "The purchase token is required.")
            if (orders.any { it.token == token && it != o } || (o.token != null && o.token != token))
                invalid("google_order_token", "This purchase has already been used.")
            val credit = o.goods.number + if (o.goods.giveType == 3) o.goods.giveNumber else 0
            if (!o.paid) {
                o.paid = true; o.token = token
                u.coin += credit
                msg(u, 4, "Purchase ${o.no}: <b>+$credit</b> coins")
            }
            orderResult(o, credit.toString(), false, orders.none { it.user == u && it.goods.type != 3 })
        },
        "order/list" to { r ->
            val u = auth(r)
            val acc = r.i("account_id"); val type = r.i("type") ?: 1
            page(orders.filter { it.user == u && it.goods.type == type && (acc == null || it.account.id == acc) }.sortedByDescending { it.id }, r) { o ->
                val k = o.task!!
                mapOf("id" to o.id, "order_no" to o.no, "price" to o.goods.price, "status" to k.status, "created_at" to fmt(o.at), "publish_at" to fmt(o.at),
                    "order_info" to listOf(mapOf("account" to k.target.name, "quantity" to k.quantity, "status" to k.status, "type" to k.type,
                        "progress" to k.progress, "task_id" to k.id, "account_head_img" to url("user_${k.target.name}"), "media_image" to k.post?.let { url(it.image) })))
            }
        },
        "order/task/accounts" to { r ->
            val u = auth(r)
            val k = tasks.find { it.id == r.i("task_id") && it.order.user == u } ?: invalid("task_id", "The task does not exist.")
            page(actions.filter { it.task == k }.sortedByDescending { it.id }, r) {
                mapOf("id" to it.id, "account" to it.doer, "account_head_img" to url("user_${it.doer}"), "created_at" to fmt(it.at))
            }
        },
        "messages" to { r ->
            val u = auth(r)
            val acc = r.i("account_id")
            page(messages.filter { it.user == u && (acc == null || it.accountId == null || it.accountId == acc) }.sortedByDescending { it.id }, r) {
                it.read = true
                mapOf("id" to it.id, "type" to it.type, "message" to it.text, "created_at" to fmt(it.at))
            }
        },
        "maj/statistics" to { r -> report(auth(r)) },
        "maj/buy" to { r ->
            val u = auth(r)
            val f = r.s("filed")?.takeIf { it in FILEDS } ?: invalid("filed", "The selected report is invalid.")
            defaultOf(u) ?: fail(29105, "Please set a default account first.")
            u.unlocked += f
            report(u)
        },
        "maj/charts/followers" to { r ->
            val u = auth(r)
            val a = defaultOf(u) ?: fail(29105, "Please set a default account first.")
            fun series(days: Int) = (days - 1 downTo 0).map { back ->
                val end = dayStart(today().minusDays(back - 1L))
                a.followers - actions.count { it.task.type == 1 && it.task.target == a && it.at >= end } -
                    (0 until back).sumOf { rand(a.id * 31L + it).nextInt(4) }
            }
            val cancelled = crowd(a, 2).size
            mapOf("followers" to mapOf("counts" to a.followers, "add_counts" to actions.count { it.task.type == 1 && it.task.target == a && it.at >= now() - 7 * 86400 }),
                "cancelledLikes" to mapOf("counts" to cancelled, "add_counts" to minOf(cancelled, 2)),
                "list" to mapOf("week" to series(7), "month" to series(30), "threeMonth" to series(90)))
        },
        "maj/analyze" to { r ->
            val u = auth(r)
            val a = defaultOf(u) ?: fail(29105, "Please set a default account first.")
            val type = r.s("days_type")?.takeIf { it in setOf("day", "week", "month", "year") } ?: invalid("days_type", "The selected period is invalid.")
            u.unlocked += "analyze_$type"
            val t = today()
            val hours = (0 until 24).map { h -> mapOf("t" to "%02d".format(h), "v" to likesBetween(a, dayStart(t) + h * 3600L, dayStart(t) + (h + 1) * 3600L)) }
            fun days(n: Int) = (n - 1 downTo 0).map { b -> t.minusDays(b.toLong()).let { d ->
                mapOf("t" to "${d.monthValue}/${d.dayOfMonth}", "v" to likesBetween(a, dayStart(d), dayStart(d.plusDays(1)))) } }
            val months = (11 downTo 0).map { b -> t.withDayOfMonth(1).minusMonths(b.toLong()).let { d ->
                mapOf("t" to "${d.year}-${d.monthValue}", "v" to likesBetween(a, dayStart(d), dayStart(d.plusMonths(1)))) } }
            fun part(k: String, data: Any) = mapOf("isBuy" to ("analyze_$k" in u.unlocked), "data" to data)
            mapOf("day" to part("day", hours), "week" to part("week", days(7)), "month" to part("month", days(30)), "year" to part("year", months))
        })

    /** Api members that no caller of the app uses: answered as plain successes. */
    val unused = setOf("auth/share", "tasks/pre/login", "getSelfProfile", "tasks/notify")

    companion object {
        const val CROWD_SECONDS = 30L
        private const val HEX = "0123456789abcdef"
        private val FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val SESSION = Regex("sessionid=([^;\"\\s]+)")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val TYPES = listOf("Followers", "Likes", "Coins")
        private val SIGN = listOf(10, 20, 30, 40, 50, 60, 100)
        private val SIGN_TYPE = listOf(1, 1, 2, 1, 1, 2, 2)
        private val FILEDS = setOf("newFollowers", "unFollowers", "newLikes", "cancelledLikes", "blockedMe", "NotFollowBack", "imNotFollowingBack")
        private val ADJ = listOf("sunny", "urban", "quiet", "wild", "lucky", "golden", "misty", "happy", "cosmic", "little")
        /** Fixed pseudo-random numbers per seed (a multiplier spreads neighbouring seeds apart). */
        private fun rand(seed: Long) = Random(seed * -7046029254386353131L)
        private val NOUN = listOf("fox", "lens", "notes", "trail", "bean", "wave", "pixel", "garden", "studio", "kitchen")
    }
}
