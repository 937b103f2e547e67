/*
 * Shows a set of count tiles and refreshes them from the server each time the fragment resumes.
 * getList POSTs to the statistics endpoint and parses the JSON reply on an IO coroutine, branching
 * on its code. Code 10000 fills the tiles through showCounts on the main thread. Logout, hint and
 * other error codes go to onFail or a toast. Tapping a tile either shows the unlock dialog or
 * opens ReportListActivity with a type number and the tile's account list serialized as JSON.
 */
package com.wj.like_this_mix.views.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.ShowDataModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogUnlockBinding
import com.wj.like_this.databinding.FragmentHistoryMBinding
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this_mix.views.activity.ChartListActivity
import com.wj.like_this_mix.views.activity.ReportListActivity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryFragment : BaseFragment() {

    /**
     * Bound lazily from contentView, so it must not be read before the base class has inflated the
     * layout, or the !! throws.
     */
    val binding by lazy { FragmentHistoryMBinding.bind(contentView!!) }

    override fun getLayoutId() = R.layout.fragment_history_m

    /**
     * INVISIBLE hides text5 but keeps its space in the layout.
     */
    override fun bindData() {
        binding.text1.setTextColor(resources.getColor(R.color.green))

        binding.text5.visibility = View.INVISIBLE

    }

    /**
     * Inflates the unlock layout and shows it through DialogUtils.commDialog. Its close button
     * only cancels the dialog, and no result is passed back.
     */
    private fun taskSuccess() {
        val view = DialogUnlockBinding.inflate(layoutInflater)
        val dialog = DialogUtils.commDialog(activity as Activity, view.root)

        view.close.setOnClickListener {
            dialog.cancel()
        }
    }


    fun getList() {
        // Walks the container's children by index. Each child must be a ViewGroup whose third
        // child is the count TextView and whose fourth is an image, or a cast fails.
        fun showCounts(model: RspSuccessModel<ShowDataModel>) {

            for (index in 0 until binding.container.childCount) {
                val text = (binding.container.getChildAt(index) as ViewGroup).getChildAt(2) as TextView
                val image = (binding.container.getChildAt(index) as ViewGroup).getChildAt(3)

                // Indices 0 to 6 each map to one count field. When a field is null, that tile's
                // text and image are left as they were. A non-null count is written and hides the
                // image. Indices past 6 get no text but still get a click listener.
                when (index) {
                    0 -> {
                        if (model.data.newFollowers != null) {
                            text.text = model.data.newFollowers.toString()
                            image.visibility = if (model.data.newFollowers != null) View.GONE else View.VISIBLE
                        }
                    }
                    1 -> {
                        if (model.data.unFollowers != null) {
                            text.text = model.data.unFollowers.toString()
                            image.visibility = if (model.data.unFollowers != null) View.GONE else View.VISIBLE
                        }
                    }
                    2 -> {
                        if (model.data.newLikes != null) {
                            text.text = model.data.newLikes.toString()
                            image.visibility = if (model.data.newLikes != null) View.GONE else View.VISIBLE
                        }
                    }
                    3 -> {
                        if (model.data.cancelledLikes != null) {
                            text.text = model.data.cancelledLikes.toString()
                            image.visibility = if (model.data.cancelledLikes != null) View.GONE else View.VISIBLE
                        }
                    }
                    4 -> {
                        if (model.data.blockedMe != null) {
                            text.text = model.data.blockedMe.toString()
                            image.visibility = if (model.data.blockedMe != null) View.GONE else View.VISIBLE
                        }
                    }
                    5 -> {
                        if (model.data.NotFollowBack != null) {
                            text.text = model.data.NotFollowBack.toString()
                            image.visibility = if (model.data.NotFollowBack != null) View.GONE else View.VISIBLE
                        }
                    }
                    6 -> {
                        if (model.data.imNotFollowingBack != null) {
                            text.text = model.data.imNotFollowingBack.toString()
                            image.visibility = if (model.data.imNotFollowingBack != null) View.GONE else View.VISIBLE
                        }
                    }
                }
                // Set again on every refresh, so each tile's listener uses the latest model. A
                // tile whose image is still visible opens the unlock dialog. Otherwise the tile's
                // list goes to reportList. For example, tapping index 1 sends type 2 with
                // unFollowersAccountList, while indices 2 and 3 both send type 5.
                binding.container.getChildAt(index).setOnClickListener {
                    if (image.visibility == View.VISIBLE) {
                        taskSuccess()
                    } else {
                        when (index) {
                            0 -> reportList(0, GsonUtil.gson2String(model.data.newFollowersAccountList))
                            1 -> reportList(2, GsonUtil.gson2String(model.data.unFollowersAccountList))
                            2 -> reportList(5, GsonUtil.gson2String(model.data.newLikesAccountList))
                            3 -> reportList(5, GsonUtil.gson2String(model.data.cancelledLikesAccountList))
                            4 -> reportList(1, GsonUtil.gson2String(model.data.blockedMeAccountList))
                            5 -> reportList(3, GsonUtil.gson2String(model.data.NotFollowBackAccountList))
                            6 -> reportList(4, GsonUtil.gson2String(model.data.imNotFollowingBackAccountList))

                        }
                    }
                }

            }
        }

        // A POST with empty params, and nothing runs on finish.
        val api = Api.majStatistics
        val params = OhHttpParams()
        val onFinish: () -> Unit = {}
        val post = HttpRequests.POST

        // error answers only close the loading dialog
        val onFail: (RspErrorModel) -> Unit = {
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.cancelLoading()
            }
        }

        // The connectivity check runs only when the application context exists. With no connection
        // it closes the loading dialog, shows the network_low toast, logs, calls onFinish and
        // returns before any request is made. If the check itself throws, the stack trace is
        // printed and the request still goes out.
        val context = BaseApplication.mApplication
        if (context != null) {
            try {
                if (!AbWifiUtil.isConnectivity(context)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        context.showToastIcon(2, BaseApplication.mApplication!!.getString(
                                com.wj.baselib.R.string.network_low))
                    }
                    AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                    onFinish()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Called before every request, each time getList runs.
        HttpManager.initOkHttp()
        http {
            url = api
            requestType = post
            ohhttpparams = params
            // The body is first parsed as RspErrorModel only to read its code. Parsing runs on
            // Dispatchers.IO, so any view work must go back to Main.
            success = {
                val result = it as String
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val model = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (model.code) {
                            // these codes log the user out
                            23401, 20001 -> {
                                // Logout runs only when at least one live activity is recorded,
                                // and it uses the first one. onFail is called either way.
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                onFail(model)
                            }
                            // these codes show the request_more hint
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.run {
                                        showToastIcon(2, getString(com.wj.baselib.R.string.request_more))
                                    }
                                }
                                // The message is cleared before onFail, though the onFail shown
                                // here does not read its argument.
                                model.message = ""
                                onFail(model)
                            }
                            // Success: the same body is parsed again, this time with a TypeToken
                            // for the generic RspSuccessModel<ShowDataModel>. showCounts is posted
                            // to Main because it changes views.
                            10000 -> {
                                val type = object : TypeToken<RspSuccessModel<ShowDataModel>>() {}.type
                                val obj = GsonUtil.getGson().fromJson<Any>(result, type) as RspSuccessModel<ShowDataModel>
                                GlobalScope.launch(Dispatchers.Main) {
                                    showCounts(obj)
                                }
                            }
                            else -> {
                                // Any unlisted code only closes the loading dialog through onFail.
                                onFail(model)
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure or a failed cast is printed. onFail then gets an
                        // RspErrorModel built from an empty JSON object.
                        e.printStackTrace()
                        onFail(GsonUtil.getGson().fromJson("{}", RspErrorModel::class.java))
                    }
                }
            }
            // Transport failure: all three arguments are ignored. The loading dialog is closed and
            // the network_low toast is shown on Main.
            fail = { _, _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    BaseApplication.mApplication?.run {
                        DialogUtils.cancelLoading()
                        showToastIcon(2, getString(com.wj.baselib.R.string.network_low))
                    }
                }
            }
            finish = onFinish
        }

    }

    /**
     * Starts ReportListActivity with the extras "type" and "list". The list is the JSON string and
     * may be null.
     */
    private fun reportList(type: Int, list: String?) {
        AnkoInternals.internalStartActivity(activity as FragmentActivity, ReportListActivity::class.java,
                arrayOf("type" to type, "list" to list))
    }

    /**
     * Same extras as reportList, but starts ChartListActivity.
     */
    private fun chartList(type: Int, list: String?) {
        AnkoInternals.internalStartActivity(activity as FragmentActivity, ChartListActivity::class.java,
                arrayOf("type" to type, "list" to list))
    }

    override fun onResume() {
        super.onResume()
        // Fetching here means the tiles refresh every time the fragment returns to the foreground,
        // not only on first show.
        getList()
    }

}
