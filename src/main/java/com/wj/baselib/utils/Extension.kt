/*
 * Extension helpers shared across the app: clipboard copying, logout, Glide image loading, list
 * paging, click debouncing, drawable tinting, number and time formatting, styled toasts and a
 * persisted device id. Most helpers keep no state, but two top-level vars are shared. toast holds
 * the last shown toast so showToastIcon can cancel it, and UUIDID holds the id that uuid reads
 * from or writes to a file. exitLogout relies on showToastIcon and isMix, and isMix reads
 * Statics.isMix on every call, treating null as false.
 */
package com.wj.baselib.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbFileUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.StyleableToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.statics.Statics
import com.wj.ktutils.WjSP
import com.wj.ktutils.isNull
import com.wj.ktutils.runOnUiThread

import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the most recent toast from showToastIcon so the next call can cancel it first; only one
 * styled toast is visible at a time.
 */
var toast: StyleableToast? = null

/**
 * 获取app类型
 * false -> 非mix版本
 * true -> mix版本
 */
fun appType() =  if ("mix" != "main") Statics.isMix?:false else false

/**
 * Both overloads ignore their receiver and return appType(). The literal comparison there is
 * always true, so the result is Statics.isMix, or false when it is null.
 */
fun Context.isMix() = appType()
fun Activity.isMix() = appType()

/**
 * 复制文本到剪切板 无吐司 无其他依赖，复制什么随意
 */
fun Context.copy(copyStr:String):Boolean{
    // Any exception from the clipboard service is caught and reported as false; success returns
    // true.
    return try {
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", copyStr)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        true
    }catch (e:Exception){
        false
    }
}

/**
 * 退出登录
 */
fun Context.exitLogout(isShow: Boolean? = true, isExit: Boolean? = false) {
    // Runs on the main thread because it finishes activities, shows a toast and starts an
    // activity. The tokens are cleared first so later requests carry none.
    GlobalScope.launch(Dispatchers.Main) {
        Statics.refresh_token = null
        Statics.token = null
        WjSP.instance?.setValues("is_first", false)
        // The database clearing runs in its own IO coroutine and is not awaited, so the login
        // screen may start before the user and ins tables are empty.
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.db.userDao().clear()
            AppDatabase.db.insDao().clear()
        }
        // Every live activity except those whose class name contains LoginActivity is finished,
        // leaving at most the login screen in the back stack.
        for (index in BaseApplication.liveActivity) {
            if (!index.javaClass.name.contains("LoginActivity")) {
                index.finish()
            }
        }
        // Type 2 matches no explicit branch in showToastIcon, so the toast shows the fail icon.
        if (isShow == true) showToastIcon(2,getString(R.string.token_error))
        val activity = if (!isMix()) "com.wj.like_this.views.activity.login.LoginActivity" else "com.wj.like_this_mix.views.activity.login.LoginActivity"
        val intent1 = Intent()
        intent1.setClassName(this@exitLogout, activity)
        // NEW_TASK is required because the receiver may be a non-Activity Context such as the
        // application.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isExit == true) {
            intent1.putExtra("logout", true)
        }
        // a login screen that logs out from its own bindData is already the one to show
        if (this@exitLogout.javaClass.name != activity) startActivity(intent1)
    }
}

/**
 * 日期文本转时间戳
 */
@SuppressLint("SimpleDateFormat")
fun String.toTime() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this).time
@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun String.toTime1() = SimpleDateFormat("yyyy-MM-dd").parse(this).time

/**
 * 显示图片，加载失败时回调[fail]
 */
fun String?.intoImage(image: ImageView,fail: (() -> Unit)? = null){
    try {
        // A null receiver is loaded as an empty string rather than passed to Glide as null.
        Glide.with(image).load(if (isNull()) "" else this).addListener(object :RequestListener<Drawable>{
            override fun onLoadFailed(e: GlideException?,model: Any?,target: Target<Drawable>,isFirstResource: Boolean): Boolean {
                fail?.run {
                    this()
                }
                // Returning false lets Glide go on with its normal failure handling on the target
                // after the callback runs.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(image)
    }catch (e:Exception){
        e.printStackTrace()
    }
}

fun String?.intoImage(image: ImageView,requestOptions: RequestOptions){
    try {
        Glide.with(image).load(if (isNull()) "" else this).apply(requestOptions).into(image)
    }catch (e:Exception){
        e.printStackTrace()
    }
}

/**
 *滚动到底部时加载更多
 *@param[last]距离底部的元素数
 *refresh 回调
 */
fun RecyclerView.loadMore(last: Int? = 2,refresh: () -> Unit) {
    // A default vertical LinearLayoutManager is installed only if none is set, so the casts below
    // find a manager.
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        var lastVisibleItem: Int = 0
        var firstVisibleItem: Int = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.layoutManager is GridLayoutManager) {
                firstVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
            } else {
                firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            }
            // With last = 2 and 20 items, the threshold is 18, so refresh fires once position 18
            // or 19 is fully visible. It fires again on every later scroll event that still meets
            // the condition, so the caller must guard against duplicate loads.
            if (lastVisibleItem >= adapter!!.itemCount.minus(last!!) ) {
                // Lists with fewer than 5 items never trigger refresh.
                if (adapter!!.itemCount >= 5){
                    refresh()
                }
            }
        }
    })
}

/**
 * 设置控件点击事件 500毫秒内重复点击无效
 */
fun View.setOnClick(onClickListener: (View) -> Unit){
    // Each setOnClick call gets its own timestamp captured by the listener. Starting at 0 means
    // the first click always passes.
    var temple:Long = 0
    setOnClickListener {
        // Ignored clicks also reset the timer. With taps at 0, 300, 700 and 1300 ms, the taps at 0
        // and 1300 fire and the taps at 300 and 700 are swallowed.
        if (System.currentTimeMillis() - temple < 500) {
            temple = System.currentTimeMillis()
        } else {
            temple = System.currentTimeMillis()
            onClickListener(this)
        }
    }
}
/**
 * 设置控件点击事件 500毫秒内重复点击无效
 */
fun View.setOnClick( onClickListener: View.OnClickListener){
    var temple:Long = 0
    setOnClickListener {
        if (System.currentTimeMillis() - temple < 500) {
            temple = System.currentTimeMillis()
        } else {
            temple = System.currentTimeMillis()
            onClickListener.onClick(this)
        }
    }
}

/**
 * 控件drawable染色
 */
fun TextView.setSVGColor(color: Int){
    // Every non-null compound drawable is tinted, and each setCompoundDrawables call clears the
    // other three slots. The last non-null drawable therefore ends up alone in the left slot.
    compoundDrawables.forEach {
        it?.let {
            setCompoundDrawables(tintDrawable(it,color),null,null,null)
        }
    }
}

private fun tintDrawable(drawable: Drawable,color: Int):Drawable{
    // The tint is set on the wrapped drawable returned by DrawableCompat.wrap, so that returned
    // object is the one that must be displayed.
    val wrappedDrawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrappedDrawable,color)
    return wrappedDrawable
}

/**
 * 转换成两位小数
 */
fun Double.to2():String{
    // Always prints two decimals and at least one integer digit, with DecimalFormat's default
    // HALF_EVEN rounding: 0.5 gives "0.50" and 3.14159 gives "3.14".
    val df = DecimalFormat("#####0.00")
    return df.format(this)
}

/**
 * 转换成yyyy/MM/dd
 */
@SuppressLint("SimpleDateFormat")
fun Long.toDate():String{
    // Formats epoch milliseconds in the device's default time zone.
    return SimpleDateFormat("yyyy/MM/dd").format(this)
}
/**
 * 转换成yyyy/MM/dd HH:mm
 */
@SuppressLint("SimpleDateFormat")
fun Long.toDate1():String{
    return SimpleDateFormat("yyyy/MM/dd HH:mm").format(this)
}
/**
 * 转换成HH:mm:ss
 */
@SuppressLint("SimpleDateFormat")
fun Long.toDate2():String{
    // Treats the receiver as a count of seconds, despite the variable name, and drops whole days.
    // For 3725 the result is 01:02:05. For 90000 (25 hours) the result is 01:00:00.
    val second = this / 60/ 60
    val day_i = (this - second / 24 * 60 * 60 * 24) / 60 / 60
    val m_i = (this - second / 24 * 60 * 60 * 24 - day_i * 60 * 60) / 60
    val s_i = this - second / 24 * 60 * 60 * 24 - day_i * 60 * 60 -m_i * 60
    val df = DecimalFormat("00")
    return String.format("%s:%s:%s",df.format(day_i),df.format(m_i),df.format(s_i))
}
/**
 * 转换成yyyy/MM/dd HH:mm:ss
 */
@SuppressLint("SimpleDateFormat")
fun Long.toDate3():String{
    return SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(this)
}
/**
 * 数字转千分
 */
fun String.num2thousand(): String? {
    // Empty input returns an empty string. Unparseable input also returns an empty string, because
    // the ParseException is caught.
    if (length == 0) {
        return ""
    }
    var result = ""
    val df = NumberFormat.getInstance()
    try {
        // The input is parsed with the default locale's NumberFormat, which reads the leading
        // numeric prefix. The value is then rounded to an integer: in an English locale,
        // "1234567.89" becomes "1,234,568".
        result = DecimalFormat("#,###").format(df.parse(this))
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return result
}
/**
 * 数字转千分保留两位小数
 */
fun String.num2thousand00(): String? {
    if (length == 0) {
        return ""
    }
    var result = ""
    val df = NumberFormat.getInstance()
    try {
        // Same parsing as num2thousand, but keeps two decimals: "1234.5" becomes "1,234.50".
        result = DecimalFormat("#,##0.00").format(df.parse(this))
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return result
}
/**
 * 控件状态
 */
fun View.setTableState(strokeColor: Int,fillBackgroundColor: Int){
    val drawable4 = GradientDrawable()
    // Builds a fresh background with 3dp rounded corners and a 0.5dp stroke, replacing any
    // existing background.
    drawable4.cornerRadius = AbViewUtil.dip2px(context, (3).toFloat()).toFloat()
    drawable4.setStroke(AbViewUtil.dp2px(context, .5f).toInt(), strokeColor)
    drawable4.setColor(fillBackgroundColor)
    background = drawable4
}

inline fun OhHttpParams.toJsonType():OhHttpParams{
    // Returns a new params object with a single entry: the whole params map serialized by GsonUtil
    // under OhHttpClient.JSONTYE.
    return OhHttpParams().put(OhHttpClient.JSONTYE, GsonUtil.gson2String(params))
}

fun Context.showToastIcon(type: Int? = 0, string: String) {
    // Empty messages are dropped, so no blank toast is shown.
    if (string.isEmpty()) {
        return
    }
    runOnUiThread {
        toast?.cancel()
        val builder = StyleableToast.Builder(this)
            .setView(R.layout.styleable_layout1)
            .backgroundColor(resources.getColor(R.color.black_toast))
            .textColor(resources.getColor(R.color.white))
            .textSize(10f)
            .gravity(Gravity.CENTER)
        // 0 shows the correct icon, 1 the error icon and -1 no icon. Any other value, including
        // null, shows the fail icon.
        when (type) {
            0 -> {
                builder.iconStart(R.drawable.ic_pic_correct_totast)
            }
            1 -> {
                builder.iconStart(R.drawable.ic_pic_error_totast)
            }
            -1 -> {
                builder.iconStart(0)
            }
            else -> {
                builder.iconStart(R.drawable.ic_pic_fail_totast)
            }
        }
        toast = builder.text(string)
            .build()
        toast?.show()
    }
}

/**
 * A random id generated once per process. uuid replaces it with the stored value when the device
 * file already holds one.
 */
private var UUIDID: String = UUID.randomUUID().toString()

/**
 * 设备唯一标识符
 */
fun Context.uuid():String {
    // Above API 29 the file goes in the first app-specific external files dir. Below that, the
    // download dir is used only if both storage permissions are granted, otherwise internal
    // filesDir.
    val d = if (Build.VERSION.SDK_INT > 29){
        ContextCompat.getExternalFilesDirs(this, null)[0].absolutePath
    }
    else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    ) AbFileUtil.getFileDownloadDir(this) else filesDir
        val file = File("$d/device")
        // An existing, non-empty device file wins, so the id stays stable across launches as long
        // as the file survives. Otherwise the current in-memory id is written out.
        return if (file.exists() && AbFileUtil.okReadFile(file) != "") {
            UUIDID = AbFileUtil.okReadFile(file)
            UUIDID
        } else {
            file.createNewFile()
            AbFileUtil.okWriteFile(file, UUIDID)
            UUIDID
        }
}

/**
 * Unlike Context.copy, this uses the plain-text setText call and lets exceptions reach the caller.
 */
fun String.copy(context: Context) = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setText(this)
