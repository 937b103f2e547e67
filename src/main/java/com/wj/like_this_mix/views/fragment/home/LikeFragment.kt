/*
 * Shows images from a server list one at a time, lets the user step through them, and saves the
 * shown image to the gallery. bindData wires the buttons, loads the award value from the config
 * table on a background coroutine, shows it on the main thread, and then calls getList. getList
 * posts the current type to the task list API, parses the reply on an IO coroutine, and hands a
 * successful result to the main thread. That result replaces list and resets index, which the next
 * and save buttons both read. setBitmap writes the bitmap to a file and returns its path, or null
 * if the write failed.
 */
package com.wj.like_this_mix.views.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.ImageList
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentLikeMBinding
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this_mix.views.activity.MorePostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The framework recreates fragments through this no-arg constructor, so type starts at 1 until
 * bindData reads it back from the arguments.
 */
open class LikeFragment() : BaseFragment() {

    /**
     * Binds lazily to contentView on first access, so it must not be read before the base class
     * has set contentView, or the !! throws.
     */
    val binding: FragmentLikeMBinding by lazy {
        FragmentLikeMBinding.bind(contentView!!)
    }

    /**
     * Holds image URLs for the current type; each successful getList replaces the whole list
     * rather than appending to it.
     */
    private var list = arrayListOf<String>()
    /**
     * Index of the shown entry, or -1 when nothing is shown.
     */
    private var index = -1

    var buyCoins = ""

    /**
     * 1 selects likes from the response and any other value selects follows; the same number is
     * sent as the "type" parameter.
     */
    var type = 1
        set(value) {
            field = value
        }

    constructor(type: Int) : this() {
        this.type = type
        // Kept in the arguments too, so a page made again through the no-arg constructor keeps it.
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun getLayoutId() = R.layout.fragment_like_m

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // A stored argument wins; with no arguments or no "type" key, the current field value is
        // kept.
        type = arguments?.getInt("type", type) ?: type

        binding.getCoins.setOnClickListener {
            // Observes with the fragment as lifecycle owner, so every emission of the default
            // account starts MorePostActivity.
            AppDatabase.db.insDao().getDefaultAccount()?.observe(this) {
                AnkoInternals.internalStartActivity(activity as FragmentActivity, MorePostActivity::class.java, arrayOf())
            }
        }

        binding.next.setOnClickListener {
            // With three URLs, presses move index from 0 to 1 to 2, and the next press calls
            // getList, which shows entry 0 of the fresh list.
            if (list.isNotEmpty() && index < list.size - 1) {
                index++
                list[index].intoImage(binding.showImage)
            } else {
                getList()
            }
        }

        binding.getCoins.setOnClick {

            // A negative index means no image was loaded, so there is nothing to save.
            if (index < 0) return@setOnClick

            // save the image currently shown to the gallery
            if (setBitmap(requireActivity(), binding.showImage.drawable.toBitmap()) == null) return@setOnClick

            requireActivity().showToastIcon(0, getString(R.string.get_it))
        }

        // The config read runs off the main thread, and the views are only updated in the nested
        // Main launch.
        lifecycleScope.launch(Dispatchers.Default) {

            AppDatabase.db.configDao().allInfo()?.let {

                lifecycleScope.launch(Dispatchers.Main) {
                    buyCoins = it.getKey("task_buy_flow_award")
                    // Fills buyCoins into the buy_it format string.
                    binding.coins.text = String.format(getString(R.string.buy_it), buyCoins)
                }
            }
        }

        getList()

    }

    private fun getList() {
        val params = OhHttpParams()
        params.put("type", type).put("app_majia", 1)
        // Runs on Main through the launch after parsing, so it may touch the views.
        val onSuccess: (RspSuccessModel<ImageList>) -> Unit = {
            list = when (type) {
                1 -> it.data.likes
                else -> it.data.follows
            }
            if (list.isNotEmpty()) {
                index = 0
                list[index].intoImage(binding.showImage)
            } else
                index = -1
        }
        val onFinish: () -> Unit = {
            DialogUtils.cancelLoading()
        }

        // without a connection, only tell the user and finish
        val mApplication = BaseApplication.mApplication
        // If mApplication is null or the connectivity check throws, the request goes ahead anyway.
        if (mApplication != null) {
            try {
                if (!AbWifiUtil.isConnectivity(mApplication)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        mApplication.showToastIcon(2, BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low))
                    }
                    AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                    // Ends the loading state and returns before any request is built.
                    onFinish()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Called before every request made here.
        HttpManager.initOkHttp()
        http {
            url = Api.tasksList
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = {
                val result = it as String
                val onError: (RspErrorModel) -> Unit = {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // The reply is first parsed only for its code. Only code 10000 is parsed
                        // again into the full generic model, using a TypeToken because a plain
                        // class reference cannot carry the ImageList type argument.
                        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (errorModel.code) {
                            10000 -> {
                                val typeOfT = object : TypeToken<RspSuccessModel<ImageList>>() {}.type
                                val model = GsonUtil.getGson().fromJson<Any>(result, typeOfT) as RspSuccessModel<ImageList>
                                GlobalScope.launch(Dispatchers.Main) {
                                    onSuccess(model)
                                }
                            }
                            // these codes show the request_more toast and clear the message
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.let { context ->
                                        context.showToastIcon(2, context.getString(com.wj.baselib.R.string.request_more))
                                    }
                                }
                                // onError here only cancels loading and never reads the message.
                                errorModel.message = ""
                                onError(errorModel)
                            }
                            // these codes log the user out
                            23401, 20001 -> {
                                // Logout runs on the first entry of liveActivity, and only when
                                // that list is non-empty.
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                onError(errorModel)
                            }
                            else -> onError(errorModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parse or runtime failure ends with an empty error model, which again
                        // only cancels loading.
                        onError(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
                    }
                }
            }
            // A transport failure cancels loading and shows the network toast, but only when
            // mApplication is set.
            fail = { _, _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    BaseApplication.mApplication?.let { context ->
                        DialogUtils.cancelLoading()
                        context.showToastIcon(2, context.getString(com.wj.baselib.R.string.network_low))
                    }
                }
            }
            // Cancels loading whatever the outcome of the request.
            finish = onFinish
        }
    }

    /**
     * Writes the bitmap as JPEG quality 100 to an images folder under external storage, named
     * sign_ plus the current millis, then adds it to the gallery. Null is returned when
     * the write failed.
     */
    open fun setBitmap(context: Context, bmp: Bitmap): String? {
        val df = SimpleDateFormat("ss")
        val sj = df.format(Date(System.currentTimeMillis()))
        val file = File(Environment.getExternalStorageDirectory(), "images")
        // mkdir creates only the last folder and its result is not checked. If the folder is still
        // missing, the stream open below throws FileNotFoundException and null is returned.
        if (!file.exists()) file.mkdir()
        val filename = "sign_" + System.currentTimeMillis() + ".jpg"
        val pathlast = File(file, filename)
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(pathlast)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                // Closes the stream again on the error paths, where the close in the try block was
                // skipped.
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val filepath = pathlast.absolutePath
        try {
            // A FileNotFoundException from the gallery insert is only printed, and the path is
            // still returned.
            MediaStore.Images.Media.insertImage(context.contentResolver, filepath, filename, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val uri = Uri.fromFile(pathlast)
        intent.data = uri
        context.sendBroadcast(intent)
        return filepath
    }


}
