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

class HttpManager {


    companion object {

        private val interceptor = NetworkInterceptor()

        fun initOkHttp() {
            OhHttpClient.getInit().setJsonFromMat(true)

            HttpLoggingInterceptor.style_log = 1

            if (!OhHttpClient.getInit().getClient().newBuilder().networkInterceptors().contains(interceptor)) {
                OhHttpClient.getInit()
                        .setClient(
                                OhHttpClient.getInit().getClient()
                                        .newBuilder()
                                        .addNetworkInterceptor(interceptor)
                                        .addNetworkInterceptor(

                                                OhHttpClient.getInit().getLogging().apply {
                                                    setBodyParsing { msg ->
                                                        return@setBodyParsing AbStrUtil.formatJson(msg.getString())
                                                    }
                                                })
                                        .build()
                        )
            }
            AbLogUtil.D = false
        }
    }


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
            val entries: java.util.Iterator<*> = signList.entries.iterator()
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

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val requestBuilder = originalRequest.newBuilder()
                .header("x-platform", "android")
                .header("x-timestamp", (System.currentTimeMillis() / 1000).toString())
                .header("x-device-model", Build.BRAND + "|" + Build.MODEL)
                .header("app-version", Tools.getAppVersionCode(BaseApplication.mApplication!!).toString())

            if (!(Statics.token.isNull()))
                requestBuilder.header("Authorization", Statics.token!!)
            if (!(Statics.refresh_token.isNull()))
                requestBuilder.header("Refreshtoken", Statics.refresh_token!!)

            return chain.proceed(requestBuilder.build())

        }
    }
}
