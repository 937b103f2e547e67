/*
 * Loads two sets of screen data through the app's HTTP helper and publishes them as LiveData: a
 * paged goods list filtered by a type, and a banner list. One call to goodList sends both POST
 * requests in turn, and each request is preceded by the same connectivity check. Responses are
 * parsed off the main thread and routed by their numeric code field. Only a code of 10000 reaches
 * the LiveData, which is set back on the main dispatcher; other codes, parse exceptions and
 * transport failures only dismiss the shared loading dialog, some with a toast or a logout.
 */
package com.wj.like_this_mix.views.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.RspErrorModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class GetFollowerViewModel : ViewModel() {
    /**
     * Receives the list field of the paged payload from a successful goods request, and stays
     * unset until the first one succeeds.
     */
    val goodsList: MutableLiveData<ArrayList<GoodsModel>> = MutableLiveData()

    /**
     * The type value is the only parameter of the goods request; the banner request that follows
     * carries no parameters and ignores it.
     */
    fun goodList(type: Int) {
        val goodsApi = Api.goodsList
        val body: OhHttpParams = OhHttpParams()
            .put("type", type)
        val goodsSuccess: (RspSuccessModel<PageModel<GoodsModel>>) -> Unit = {
            goodsList.value = it.data.list
        }
        val goodsFinish: () -> Unit = {}
        val goodsRequestType = HttpRequests.POST
        val goodsContext = BaseApplication.mApplication
        // The label lets the offline branch leave only the goods block, so control still falls
        // through to the banners section below.
        run goods@{
            // With no application context the check is skipped and the request is sent anyway. An
            // exception from the check is printed and likewise lets the request go ahead.
            if (goodsContext != null) {
                try {
                    // No connection: show a toast and skip the request
                    if (!AbWifiUtil.isConnectivity(goodsContext)) {
                        // The loading dismissal and the toast are posted to the main dispatcher,
                        // so they run on the UI thread whatever thread goodList was called from.
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            goodsContext.showToastIcon(
                                2,
                                BaseApplication.mApplication!!.getString(R.string.network_low)
                            )
                        }
                        AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                        goodsFinish()
                        return@goods
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            HttpManager.initOkHttp()
            http {
                url = goodsApi
                requestType = goodsRequestType
                ohhttpparams = body
                success = { response ->
                    val result = response as String
                    val onFail: (RspErrorModel) -> Unit = {
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                        }
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        // Parsing runs on the IO dispatcher. The first pass reads the body only as
                        // the error model to get its code, and the typed model is parsed only when
                        // that code is 10000.
                        try {
                            val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                            when (errorModel.code) {
                                10000 -> {
                                    // The TypeToken keeps the generic arguments, so Gson builds
                                    // the nested page and goods models rather than untyped maps.
                                    val model = GsonUtil.getGson().fromJson<Any>(
                                        result,
                                        object : TypeToken<RspSuccessModel<PageModel<GoodsModel>>>() {}.type
                                    ) as RspSuccessModel<PageModel<GoodsModel>>
                                    // A LiveData value can only be assigned on the main thread, so
                                    // the result is handed back from IO before goodsSuccess runs.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        goodsSuccess(model)
                                    }
                                }
                                // Show the request_more toast and clear the message
                                21010, 20000 -> {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        BaseApplication.mApplication?.run {
                                            showToastIcon(2, getString(R.string.request_more))
                                        }
                                    }
                                    // The message is blanked after the toast is queued. onFail
                                    // here only cancels loading and does not read the message.
                                    errorModel.message = ""
                                    onFail(errorModel)
                                }
                                // Log out from the first live activity
                                23401, 20001 -> {
                                    // Only the first entry of liveActivity is logged out. When the
                                    // list is null or empty, no logout happens but loading is
                                    // still cancelled.
                                    if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                        BaseApplication.liveActivity[0].exitLogout()
                                    }
                                    onFail(errorModel)
                                }
                                else -> onFail(errorModel)
                            }
                        } catch (e: Exception) {
                            // Any exception in parsing or casting, such as a body that is not
                            // JSON, ends here with only the loading dialog cancelled, so goodsList
                            // keeps its previous value.
                            e.printStackTrace()
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                            }
                        }
                    }
                }
                // Transport failures ignore all three callback arguments and show the same network
                // toast as the offline case.
                fail = { _, _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        BaseApplication.mApplication?.run {
                            DialogUtils.cancelLoading()
                            showToastIcon(2, getString(R.string.network_low))
                        }
                    }
                }
                // goodsFinish is empty, so neither the offline branch nor the finish hook does any
                // extra work.
                finish = goodsFinish
            }
        }

        val bannersApi = Api.banners
        // The data field is unwrapped with !!, so a code 10000 response without data raises
        // NullPointerException instead of updating banners.
        val bannersSuccess: (RspSuccessModel<ArrayList<BannerModel>>) -> Unit = {
            banners.value = it.data!!
        }
        val bannersBody = OhHttpParams()
        val bannersFinish: () -> Unit = {}
        val bannersRequestType = HttpRequests.POST
        val bannersContext = BaseApplication.mApplication
        // This is the same check as for the goods request, but this return leaves goodList
        // entirely. When offline, both checks fail, so two toasts are queued and neither request
        // is sent.
        if (bannersContext != null) {
            try {
                // No connection: show a toast and skip the request
                if (!AbWifiUtil.isConnectivity(bannersContext)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                        bannersContext.showToastIcon(
                            2,
                            BaseApplication.mApplication!!.getString(R.string.network_low)
                        )
                    }
                    AbLogUtil.e(HttpManager::class.java, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5")
                    bannersFinish()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The banner request is issued whether or not the goods request succeeded. The two
        // requests are independent and share only the loading dialog.
        HttpManager.initOkHttp()
        http {
            url = bannersApi
            requestType = bannersRequestType
            ohhttpparams = bannersBody
            success = { response ->
                val result = response as String
                val onFail: (RspErrorModel) -> Unit = {
                    GlobalScope.launch(Dispatchers.Main) {
                        DialogUtils.cancelLoading()
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // The routing mirrors the goods handler code for code; only the target
                        // type and the LiveData differ.
                        val errorModel = GsonUtil.getGson().fromJson(result, RspErrorModel::class.java)
                        when (errorModel.code) {
                            10000 -> {
                                val model = GsonUtil.getGson().fromJson<Any>(
                                    result,
                                    object : TypeToken<RspSuccessModel<ArrayList<BannerModel>>>() {}.type
                                ) as RspSuccessModel<ArrayList<BannerModel>>
                                GlobalScope.launch(Dispatchers.Main) {
                                    bannersSuccess(model)
                                }
                            }
                            // Show the request_more toast and clear the message
                            21010, 20000 -> {
                                GlobalScope.launch(Dispatchers.Main) {
                                    BaseApplication.mApplication?.run {
                                        showToastIcon(2, getString(R.string.request_more))
                                    }
                                }
                                errorModel.message = ""
                                onFail(errorModel)
                            }
                            // Log out from the first live activity
                            23401, 20001 -> {
                                // The same logout rule as in the goods handler applies: only the
                                // first live activity is logged out, and only when the list has
                                // entries.
                                if (!BaseApplication.liveActivity.isNullOrEmpty()) {
                                    BaseApplication.liveActivity[0].exitLogout()
                                }
                                onFail(errorModel)
                            }
                            else -> onFail(errorModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                        }
                    }
                }
            }
            fail = { _, _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    BaseApplication.mApplication?.run {
                        DialogUtils.cancelLoading()
                        showToastIcon(2, getString(R.string.network_low))
                    }
                }
            }
            finish = bannersFinish
        }
    }

    /**
     * Although it is declared after goodList, banners is still initialized during construction, so
     * it is ready before any call can reach the banner callback.
     */
    val banners: MutableLiveData<ArrayList<BannerModel>> = MutableLiveData()
}
