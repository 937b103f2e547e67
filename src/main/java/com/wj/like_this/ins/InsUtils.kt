package com.wj.like_this.ins

import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.HeadersModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Instagram-side work for the default account. [headersModel] holds the request headers stored for
 * that account (HeadersDao); without them the backend is asked instead. [init] looks them up.
 */
class InsUtils private constructor(val account: InsModel?, val headersModel: HeadersModel?) {

    /** Posts of an account: straight from its feed when headers are stored, else from the backend. */
    fun getPosts(
        account: InsModel, random: Int?, parser: (JSONObject) -> Unit, failAction: () -> Unit,
        fail: (() -> Unit)?, success: suspend (RspSuccessModel<PageModel<PostModel>>) -> Unit
    ) {
        if (headersModel != null && account.pk != null) {
            getPos(account.pk!!, null, parser, failAction)
            return
        }
        val params = OhHttpParams().put("account", account.account)
        if (random == null || random != 0) params.put("random", 1)
        Api.accountPosts.post<RspSuccessModel<PageModel<PostModel>>>(params, {
            // The callers read the database in success, so it runs off the main thread.
            GlobalScope.launch(Dispatchers.IO) { success(it) }
        }, { _, _, _ -> fail?.invoke() })
    }

    /** One page of the feed of user [userId], after [maxId] when given; the JSON goes to [parser]. */
    fun getPos(userId: String, maxId: String?, parser: (JSONObject) -> Unit, failAction: () -> Unit) {
        val url = "$FEED$userId/" + if (maxId == null) "" else "?max_id=$maxId"
        send(url, null, false, { parser(it) }, failAction)
    }

    /** Checks that the task account [account] can be reached; [success] or [fail] follows. */
    fun status(account: String, success: () -> Unit, fail: () -> Unit) {
        send("$PROFILE$account", null, true, { success() }, fail)
    }

    /** Follow task [taskId] done by the default account; [result] gets (code, message, reply). */
    fun flow(account: String, id: Int, taskId: String, result: (Int, String, JSONObject?) -> Unit) =
        task(Api.getFlowTask, account, id, taskId, result)

    /** Like task [taskId] done by the default account; [result] gets (code, message, reply). */
    fun like(account: String, id: Int, taskId: String, result: (Int, String, JSONObject?) -> Unit) =
        task(Api.getLikeTask, account, id, taskId, result)

    private fun task(url: String, account: String, id: Int, taskId: String, result: (Int, String, JSONObject?) -> Unit) {
        val body = okhttp3.FormBody.Builder().add("account", account).add("account_id", "$id")
            .add("task_id", taskId).build()
        send(url, body, true, { result(if (it.optInt("code") == 10000) 0 else 2, it.optString("message"), it) }) {
            result(1, "", null)
        }
    }

    /** Sends [url] with the stored headers; replies reach [ok]/[fail] on Main when [main], else on OkHttp's thread. */
    private fun send(url: String, body: okhttp3.RequestBody?, main: Boolean, ok: (JSONObject) -> Unit, fail: () -> Unit) {
        val request = Request.Builder().url(url)
        headersModel?.let { h ->
            val headers = JSONObject(h.headers)
            headers.keys().forEach { request.header(it, headers.getString(it)) }
        }
        if (body != null) request.post(body)
        build.newCall(request.build()).enqueue(object : Callback {
            fun deliver(block: () -> Unit) {
                if (main) GlobalScope.launch(Dispatchers.Main) { block() } else block()
            }

            override fun onFailure(call: Call, e: IOException) = deliver(fail)
            override fun onResponse(call: Call, response: Response) {
                val json = try {
                    response.body()?.string()?.let { JSONObject(it) }
                } catch (e: Exception) {
                    null
                }
                if (!response.isSuccessful || json == null) deliver(fail) else deliver { ok(json) }
            }
        })
    }

    companion object {
        private val FEED get() = Api.INS + "/api/v1/feed/user/"
        private val PROFILE get() = Api.INS + "/api/v1/users/web_profile_info/?username="

        /** The client of every Instagram-side call, so screens can drop the queued ones. */
        val build: OkHttpClient = OkHttpClient()

        /** Looks up the default account and its stored headers, then hands them over on Main. */
        fun init(callback: (InsUtils) -> Unit) {
            GlobalScope.launch(Dispatchers.IO) {
                val account = AppDatabase.db.insDao().getDefaultAccountInfo()
                val user = AppDatabase.db.userDao().getUserInfo()
                val headers = if (account != null && user != null)
                    AppDatabase.db.headersDao().header(account.id, user.name) else null
                launch(Dispatchers.Main) { callback(InsUtils(account, headers)) }
            }
        }
    }
}
