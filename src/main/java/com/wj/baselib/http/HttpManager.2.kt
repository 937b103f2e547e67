package com.wj.baselib.http

import android.widget.Toast
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.utils.exitLogout
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*get请求*/
inline fun <reified T> String.get(ohHttpParams: OhHttpParams? = OhHttpParams(),
               noinline success_:((T)->Unit)?={},
               noinline fail_:((Int,String,Throwable?)->Unit)?={ _, _, _ -> },
               noinline finish_:(()->Unit)?={},
               tag:String?=""
):String{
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
        httpMethod(HttpRequests.POST,ohHttpParams,success_,fail_,finish_,tag)
        return this
}
/*put请求*/
inline fun <reified T> String.put(
    ohHttpParams: OhHttpParams?,
    noinline success_:((T)->Unit)?={},
    noinline fail_:((Int,String,Throwable?)->Unit)?={ _, _, _ -> },
    noinline finish_:(()->Unit)?={},
    tag:String?=""
):String{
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
        try {
            if (!AbWifiUtil.isConnectivity(this)) {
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
    HttpManager.initOkHttp()
    http {
        url=this@httpMethod
        // A null or empty tag leaves the builder's own tag unchanged.
        if(tag!=null && tag!="") this.tag=tag
        requestType=httpRequests
        if(ohHttpParams!=null) this.ohhttpparams=ohHttpParams
        success={ result ->
            getResult<T>(result, { errorModel ->
                fail_?.invoke(errorModel.code, errorModel.message ?: "", null)
            }) { value ->
                success_?.invoke(value)
            }
        }
        // A null fail_ becomes a no-op, so post's null default is accepted.
        fail=fail_ ?: { _, _, _ -> }
        if(finish_!=null) finish=finish_
    }
}

fun getString(unicode: String): String {
     return String(unicode.toByteArray(Charset.forName("UTF-8")), charset("utf-8"));
}
inline fun <reified T> getResult(result: String,
                                 noinline fail: ((RspErrorModel) -> Unit)?,
                                 noinline listener: (T) -> Unit
){
    // Parsing runs on the IO dispatcher; only the success listener is posted to Main, so fail is
    // invoked from the IO thread.
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val model = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
            when (model.code) {
                10000 -> {
                    // Works only because getResult is inline and T is reified; the whole body is
                    // parsed again as T.
                    val type = object : TypeToken<T?>() {}.type;
                    val value = GsonUtil.getGson().fromJson<T>(result, type);
                        GlobalScope.launch(Dispatchers.Main) {
                            listener.invoke(value)
                        }
                }
                21010,
                23401,
                20000,
                20001 -> {
                    // These two codes call exitLogout on the first live activity, then pass the
                    // server message to fail.
                    if (model.code == 23401 || model.code == 20001) {
                        val liveActivity = BaseApplication.liveActivity
                        if (liveActivity != null && liveActivity.isNotEmpty()) {
                            val activity = BaseApplication.liveActivity.get(0)
                            activity.exitLogout()
                        }
                        fail?.invoke(model)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                        }

                        // For 21010 and 20000, fail receives an empty message.
                        model.message=""
                        //获取失败返回错误提示
                        fail?.invoke(model)

                    }

                }
                else -> {
                    //请求错误返回提示
                    fail?.invoke(model)
                }
            }
        } catch (ex: Exception) {
            // A body that is not valid JSON ends here and neither callback runs.
            ex.printStackTrace();
        }
    }
}
