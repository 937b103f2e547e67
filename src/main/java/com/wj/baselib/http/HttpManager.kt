/*
 * Sends HTTP requests through the shared OhHttpClient. Each verb helper on a URL string (get,
 * post, put, delete) calls httpMethod. httpMethod checks connectivity, makes sure the client
 * carries NetworkInterceptor, and builds the request with the http DSL. NetworkInterceptor adds
 * platform, timestamp, device, version and token headers to every outgoing request. Each response
 * body goes to getResult, which reads its code on the IO dispatcher and then calls the success or
 * fail callback on Main.
 */
package com.wj.baselib.http

import android.os.Build
import android.text.TextUtils
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.log.HttpLoggingInterceptor
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.statics.Statics
import com.wj.ktutils.isNull
import java.net.URLDecoder
import java.util.TreeMap
import kotlin.text.Charsets
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import android.widget.Toast
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.exitLogout
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HttpManager {


    companion object {

        /**
         * Kept as one instance so that later initOkHttp calls find it in the client's interceptor
         * list and do not add it again.
         */
        private val interceptor = NetworkInterceptor()

        /**
         * Called by httpMethod before every request. The client is rebuilt only on the first call;
         * after that the guard finds the interceptor and the shared client is left as it is.
         */
        fun initOkHttp() {
            OhHttpClient.getInit().setJsonFromMat(true)

            HttpLoggingInterceptor.style_log = 1

            // newBuilder copies the current client's interceptors. Once the rebuilt client is
            // installed, this check sees the interceptor and skips the rebuild, so the logging
            // interceptor is also added only once.
            if (!OhHttpClient.getInit().getClient().newBuilder().networkInterceptors().contains(interceptor)) {
                OhHttpClient.getInit()
                        .setClient(
                                OhHttpClient.getInit().getClient()
                                        .newBuilder()
                                        .addNetworkInterceptor(interceptor)
                                        .addNetworkInterceptor(

                                                OhHttpClient.getInit().getLogging().apply {
                                                    // Each logged body is passed through
                                                    // AbStrUtil.formatJson before it is printed.
                                                    setBodyParsing { msg ->
                                                        return@setBodyParsing AbStrUtil.formatJson(msg.getString())
                                                    }
                                                })
                                        .build()
                        )
            }
            AbLogUtil.D = false
        }

        /** HttpManager.post<T>(url, tag, params, fail, finish) { success }: the same as url.post<T>(). */
        inline fun <reified T> post(url: String, tag: String? = "", ohHttpParams: OhHttpParams? = OhHttpParams(),
                                    noinline fail: ((Int, String, Throwable?) -> Unit)? = null,
                                    noinline finish: (() -> Unit)? = {}, noinline success: (T) -> Unit): String =
            url.post(ohHttpParams, success, fail, finish, tag)
    }


    /**
     * Network-level interceptor that stamps identifying and auth headers on each request before it
     * is sent.
     */
    class NetworkInterceptor : Interceptor {

        private fun sign(request: Request, requestBuilder: Request.Builder): Request {
            // 对除了sign，appversion外的参数进行字典排序
            val signList = TreeMap<String, String>()
            var str: String?
            var key: String?
            var value: String?
            val timestamp = request.headers()["x-timestamp"]!!
            signList["x-timestamp"] = timestamp
            val platform = request.headers()["x-platform"]!!
            signList["x-platform"] = platform
            val deviceId = request.headers()["x-device-id"]!!
            signList["x-device-id"] = deviceId
            val deviceModel = request.headers()["x-device-model"]!!
            signList["x-device-model"] = deviceModel
            if (request.body() is FormBody) {
                val formBody = request.body() as FormBody
                var i = 0
                val size = formBody.size()
                while (i < size) {
                    key =
                        URLDecoder.decode(formBody.encodedName(i), Charsets.UTF_8.name())
                    value = URLDecoder.decode(formBody.encodedValue(i), Charsets.UTF_8.name())
                    signList[key] = value
                    i++
                }
            } else {
                val url = request.url()
                if (!TextUtils.isEmpty(url.encodedQuery())) {
                    val queryParameterNames = url.queryParameterNames()
                    val names = queryParameterNames.iterator()
                    val size = queryParameterNames.size
                    for (i in 0 until size) {
                        key = names.next()
                        value = url.queryParameter(key)
                        if (TextUtils.isEmpty(value) || value == null || "null" == value || "" == value
                        ) {
                            key = URLDecoder.decode(key, Charsets.UTF_8.name())
                            value =
                                URLDecoder.decode(value, Charsets.UTF_8.name())
                            signList[key] = value
                        }
                    }
                }
            }
            val pre = StringBuffer()
            val entries: Iterator<*> = signList.entries.iterator()
            while (entries.hasNext()) {
                val entry = entries.next() as Map.Entry<*, *>
                str = entry.key as String
                pre.append(str)
                pre.append("=")
                value = entry.value as String
                pre.append(value)
                pre.append("&")
            }
            val sign = Tools.setMD5(pre.append("sign").append("=").append("123456").toString())
            requestBuilder.header("sign", sign.toUpperCase())
            return requestBuilder.build()
        }

        /**
         * header() replaces any existing value with the same name, so these values override what
         * the caller set. The timestamp is in seconds: for example, 1700000000123 ms divided by
         * 1000 gives "1700000000". The device model joins brand and model with "|". app-version
         * dereferences mApplication with !!, so the request throws if the application is not set.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val requestBuilder = originalRequest.newBuilder()
                .header("x-platform", "android")
                .header("x-timestamp", (System.currentTimeMillis() / 1000).toString())
                .header("x-device-model", Build.BRAND + "|" + Build.MODEL)
                .header("app-version", Tools.getAppVersionCode(BaseApplication.mApplication!!).toString())

            // Each token header is added only when isNull reports the stored value as present. The
            // value is sent as it is, with no scheme prefix.
            if (!(Statics.token.isNull()))
                requestBuilder.header("Authorization", Statics.token!!)
            if (!(Statics.refresh_token.isNull()))
                requestBuilder.header("Refreshtoken", Statics.refresh_token!!)

            return chain.proceed(requestBuilder.build())

        }
    }
}

/*get请求*/
inline fun <reified T> String.get(ohHttpParams: OhHttpParams? = OhHttpParams(),
               noinline success_:((T)->Unit)?={},
               noinline fail_:((Int,String,Throwable?)->Unit)?={ _, _, _ -> },
               noinline finish_:(()->Unit)?={},
               tag:String?=""
):String{
    // Starts the request asynchronously and returns the receiver URL at once, not a response.
    this.httpMethod(HttpRequests.GET, ohHttpParams, success_,
        fail_, finish_, tag)
    return this
}
/*post请求*/

inline fun <reified T> String.post(
    ohHttpParams: OhHttpParams? = OhHttpParams(),
    noinline success_: ((T) -> Unit)? = {},
    noinline fail_: ((Int, String,Throwable?) -> Unit)? = null,
    noinline finish_:(()->Unit)?={},
    tag:String?=""
): String {
        // The null default for fail_ is replaced with a no-op inside httpMethod.
        httpMethod(HttpRequests.POST,ohHttpParams,success_,fail_,finish_,tag)
        return this
}
/** post<T>(url, tag, params, fail, finish) { success }: the same as url.post<T>(). */
inline fun <reified T> post(url: String, tag: String? = "", ohHttpParams: OhHttpParams? = OhHttpParams(),
                            noinline fail: ((Int, String, Throwable?) -> Unit)? = null,
                            noinline finish: (() -> Unit)? = {}, noinline success: (T) -> Unit): String =
    url.post(ohHttpParams, success, fail, finish, tag)
/*put请求*/
inline fun <reified T> String.put(
    ohHttpParams: OhHttpParams?,
    noinline success_:((T)->Unit)?={},
    noinline fail_:((Int,String,Throwable?)->Unit)?={ _, _, _ -> },
    noinline finish_:(()->Unit)?={},
    tag:String?=""
):String{
    // Unlike get and post, the params argument has no default here and must be passed, though it
    // may be null.
    httpMethod(HttpRequests.PUT,ohHttpParams,success_,fail_,finish_,tag)
    return this
}
/*delete请求*/
inline fun <reified T> String.delete(
    ohHttpParams: OhHttpParams?,
    noinline success_:((T)->Unit)?={},
    noinline fail_:((Int,String,Throwable?)->Unit)?={ _, _, _ -> },
    noinline finish_:(()->Unit)?={},
    tag:String?=""
):String{
    // Same contract as put: params is required, may be null, and the URL is returned.
    httpMethod(HttpRequests.DELETE,ohHttpParams,success_,fail_,finish_,tag)
    return this
}

/**
 * Inline with reified T so the type reaches the TypeToken in getResult; the verb helpers above
 * return the receiver URL.
 */
inline fun <reified T> String.httpMethod(
    httpRequests: String,
    ohHttpParams: OhHttpParams?,
    noinline success_:((T)->Unit)?,
    noinline fail_:((Int,String,Throwable?)->Unit)?,
    noinline finish_:(()->Unit)?,
    tag:String?
){
    // The connectivity check runs only when mApplication is set; without it the request goes out
    // unchecked.
    BaseApplication.mApplication?.run {
        // Any exception from the connectivity check is only printed, and the request then goes
        // ahead as if the device were online.
        try {
            if (!AbWifiUtil.isConnectivity(this)) {
                // The Toast is posted to Main because httpMethod may run on any thread. fail_ and
                // then finish_ run directly on the caller's thread with code -1.
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(this@run, "没有网路", Toast.LENGTH_SHORT).show()
                }
                fail_?.invoke(-1, "没有网路",null)
                AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                finish_?.invoke()
                // Because run is inline, this returns from httpMethod itself, so no request is
                // sent after the no-network fail and finish.
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
    }
    // Runs before each request so the interceptor is in place even if nothing set up the client
    // earlier.
    HttpManager.initOkHttp()
    http {
        url=this@httpMethod
        // A null or empty tag leaves the builder's own tag unchanged.
        if(tag!=null && tag!="") this.tag=tag
        requestType=httpRequests
        // A null ohHttpParams keeps the builder's default params.
        if(ohHttpParams!=null) this.ohhttpparams=ohHttpParams
        // The raw body is handed to getResult. A server error reaches fail_ with its code, its
        // message (or "" when null), and its errors field wrapped in an Exception via toString, or
        // null when there are no errors.
        success={ result ->
            getResult<T>(result, { errorModel ->
                fail_?.invoke(errorModel.code, errorModel.message ?: "", errorModel.errors?.let { Exception(it.toString()) })
            }) { value ->
                success_?.invoke(value)
            }
        }
        // A null fail_ becomes a no-op, so post's null default is accepted.
        fail=fail_ ?: { _, _, _ -> }
        // A null finish_ leaves the builder's own finish handler in place.
        if(finish_!=null) finish=finish_
    }
}

/**
 * Encodes the text to UTF-8 bytes and decodes them again with UTF-8, so well-formed text comes
 * back unchanged.
 */
fun getString(unicode: String): String {
     return String(unicode.toByteArray(Charset.forName("UTF-8")), charset("utf-8"));
}
/**
 * Routes a response body by its numeric code: 10000 is success, and every other code, as well as a
 * parse failure, goes to fail. Both callbacks are invoked on Main.
 */
inline fun <reified T> getResult(result: String,
                                 noinline fail: ((RspErrorModel) -> Unit)?,
                                 noinline listener: (T) -> Unit
){
    // Parsing runs on the IO dispatcher; the success listener and fail are both posted to Main.
    GlobalScope.launch(Dispatchers.IO) {
        try {
            // The first parse reads only the shared envelope fields (code, message, errors) so the
            // body can be classified before being parsed as T.
            val model = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
            when (model.code) {
                // Example: a body with code 10000 is parsed a second time into T, and listener
                // receives that value.
                10000 -> {
                    // Works only because getResult is inline and T is reified; the whole body is
                    // parsed again as T.
                    val type = object : TypeToken<T?>() {}.type;
                    val value = GsonUtil.getGson().fromJson<T>(result, type);
                        GlobalScope.launch(Dispatchers.Main) {
                            listener.invoke(value)
                        }
                }
                // These four codes share one branch. 23401 and 20001 keep the server message,
                // while 21010 and 20000 have their message cleared before fail is called.
                21010,
                23401,
                20000,
                20001 -> {
                    // These two codes call exitLogout on the first live activity, then pass the
                    // server message to fail.
                    if (model.code == 23401 || model.code == 20001) {
                        // exitLogout runs here on the IO coroutine, before fail is posted to Main.
                        // If no activity is live, only fail runs.
                        val liveActivity = BaseApplication.liveActivity
                        if (liveActivity != null && liveActivity.isNotEmpty()) {
                            val activity = BaseApplication.liveActivity.get(0)
                            activity.exitLogout()
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            fail?.invoke(model)
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                        }

                        // For 21010 and 20000, fail receives an empty message.
                        model.message=""
                        //获取失败返回错误提示
                        GlobalScope.launch(Dispatchers.Main) {
                            fail?.invoke(model)
                        }

                    }

                }
                else -> {
                    //请求错误返回提示
                    GlobalScope.launch(Dispatchers.Main) {
                        // Any other code, for example 500, passes the parsed model to fail
                        // unchanged, including its message and errors.
                        fail?.invoke(model)
                    }
                }
            }
        } catch (ex: Exception) {
            // A body that is not valid JSON ends here and fail gets an empty RspErrorModel on Main.
            ex.printStackTrace();
            GlobalScope.launch(Dispatchers.Main) {
                fail?.invoke(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
            }
        }
    }
}
