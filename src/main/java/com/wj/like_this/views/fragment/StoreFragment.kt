/*
 * Runs a store screen with a promotion banner carousel, a countdown label for the banner on
 * screen, and a list of coin goods that can be bought through Google Play. bindData wires
 * everything up: it registers the Play payment listener, subscribes to the "choose_good" event,
 * requests the goods, and renders the goodsList and banners LiveData through listType and the
 * banner adapter. Buying always goes through pay. pay checks the selection and Play Services,
 * reads the default account off the main thread, and posts an order whose result goes to
 * PayResponseHandler. Shared state: payGo is set by resume, payment failure and order success;
 * bannerChoose follows the visible banner; job holds the countdown coroutine until onDestroy.
 */
package com.wj.like_this.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.Glide
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.HttpManager
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.wj.ktutils.isNull
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogBuyCoinsTip1Binding
import com.wj.like_this.databinding.DialogBuyCoinsTipBinding
import com.wj.like_this.databinding.FragmentStoreBinding
import com.wj.like_this.utils.GooglePlayHelper
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.isUrl
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.adapter.BuyAdapter
import com.wj.like_this.views.adapter.BuyCoinsAdapter
import com.wj.like_this.views.adapter.BuyCoinsAdapter1
import com.wj.like_this.views.base.TaskBaseFragment
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import com.wj.ui.interfaces.RecyerViewItemListener
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

class StoreFragment : TaskBaseFragment() {

    /**
     * Fragment-scoped view model; its goodsList and banners LiveData drive both lists on this
     * screen.
     */
    val viewModel by viewModels<GetFollowerViewModel>()
    /**
     * Stays null until bindData runs, so every later access goes through a safe call or the local
     * non-null copy.
     */
    var binding: FragmentStoreBinding? = null
    /**
     * A non-null value means a countdown chain is already running; onDestroy cancels it and resets
     * it to null.
     */
    var job: Job? = null

    @SuppressLint("SetTextI18n")
    @JvmField
    internal var timeCount = 0

    // Starts the banner countdown once; each tick schedules the next one
    private fun times() {
        // Banner emissions can repeat (for example after a refresh), and this guard keeps them
        // from starting a second chain.
        if (job != null) return
        // The launch lambda lives in a mutable holder, and runBannerCountdown receives that
        // holder, so the code it runs can reach this same launch lambda again.
        val start = Ref.ObjectRef<(() -> Unit)?>()
        start.element = {
            job = lifecycleScope.launch(Dispatchers.IO) { runBannerCountdown(this@StoreFragment, start) }
        }
        // Makes the first launch; later launches go through the same holder.
        start.element?.invoke()
    }

    // Remaining time in seconds as "days:hours:minutes:seconds:milliseconds"
    private fun Long.toDate(): String {
        // Example: 90061 seconds gives day=1, dayRest=3661, hour=1, hourRest=61, minute=1 and
        // seconds "01", so the text reads "1D:1H:1M:01S:…MS left". Minutes are not zero-padded,
        // while seconds are.
        val day = this / 60 / 60 / 24
        val dayRest = this - day * 60 * 60 * 24
        val hour = dayRest / 60 / 60
        val hourRest = dayRest - hour * 60 * 60
        val minute = hourRest / 60
        // The millisecond field comes from the wall clock, not from the receiver, and ranges from
        // 1 to 1000. At an exact second boundary it therefore prints "1000".
        val millis = 1000 - System.currentTimeMillis() % 1000
        return String.format(
            "%dD:%dH:%sM:%sS:%sMS left",
            day,
            hour,
            minute,
            DecimalFormat("00").format(hourRest - 60 * minute),
            DecimalFormat("000").format(millis)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_store

    override fun bindData() {
        // contentView!! throws if the base class has not set the root view by the time bindData
        // runs.
        binding = FragmentStoreBinding.bind(contentView!!)
        getActivity()?.let {
            GooglePlayHelper.init.also { init ->
                init.init(it, object : GooglePlayHelper.OnRechargeStateListener {
                    //当前支付 失败/取消
                    override fun onState(activity: Activity?, msg: String?) {
                        // A failed or cancelled payment re-arms payGo and closes the loading
                        // dialog. The toast shows only when msg is non-null, and its text is
                        // always the fixed cancel_payment string rather than msg.
                        payGo = true
                        DialogUtils.cancelLoading()
                        msg?.also { _ ->
                            requireActivity().showToastIcon(
                                1,
                                getString(R.string.cancel_payment)
                            )
                        }
                    }
                })
            }
        }
        binding?.also { binding ->
            with(binding.progressBar) {
                // Lottie loading animation from assets; the banners observer pauses it and hides
                // it once banners exist.
                imageAssetsFolder = ""
                setAnimation("pos_loading.json")
                playAnimation()
            }
            // Handles "choose_good": it clicks MainActivity's container child at index 3 (the !!
            // throws if it has fewer children) and then selects and pays for the good with that
            // price.
            WjEventBus.getInit().subscribe("choose_good") { price: String ->
                getActivity()?.also {
                    (it as MainActivity).binding?.container?.getChildAt(3)!!.performClick()
                }
                this@StoreFragment.binding?.recyclerView?.chooseGood(price)
            }
            with(binding.banner) {
                val layoutParams = this.layoutParams
                // Height is the screen width minus 20dp, times 0.32. Example: 1080px wide at
                // density 3 gives (1080 − 60) × 0.32 = 326.4, so 326px.
                layoutParams.height = ((Tools.getScreenWH(getActivity())[0] - AbViewUtil.dp2px(
                    getActivity(),
                    20f
                )) * 0.32).toInt()
                this.layoutParams = layoutParams
            }

            // The pull-to-refresh listener repeats this same request.
            viewModel.goodList(3)
            // Each emission goes to the Default dispatcher and straight back to the UI thread. It
            // calls listType with type 0, so these goods always take the BuyCoinsAdapter1 branch.
            viewModel.goodsList.observe(this) { list ->
                lifecycleScope.launch(Dispatchers.Default) {
                    activity?.runOnUiThread {
                        listType(0, list)
                    }
                }
            }

            viewModel.banners.observe(this) {
                // A null or empty list hides the countdown, divider and container and leaves the
                // progress bar visible but paused.
                binding.bannerTime.isVisible = !it.isNullOrEmpty()
                binding.line.isVisible = !it.isNullOrEmpty()

                binding.progressBar.pauseAnimation()
                binding.progressBar.isGone = !it.isNullOrEmpty()
                binding.container.isVisible = !it.isNullOrEmpty()
                // Returning before times() means no countdown starts until at least one banner
                // arrives.
                if (it.isNullOrEmpty()) return@observe
                times()
                // The first banner's countdown shows until a page change replaces it.
                bannerChoose = it[0]
                binding.bannerTime.setDate(bannerChoose!!)
                binding.banner.run {
                    setAdapter(object : BannerImageAdapter<BannerModel>(it) {
                        override fun onBindView(
                            holder: BannerImageHolder?,
                            data: BannerModel?,
                            position: Int,
                            size: Int
                        ) {
                            // The holder!! and data!! assertions throw if the banner library ever
                            // binds with nulls.
                            Glide.with(holder!!.itemView)
                                .load(data!!.src)
                                .into(holder.imageView)
                        }
                    }).addBannerLifecycleObserver(this@StoreFragment)
                        .setBannerRound2(20f)
                        .setPageTransformer(
                            MarginPageTransformer(
                                AbViewUtil.dp2px(
                                    getActivity(),
                                    5f
                                )
                            )
                        )
                        .setIndicator(CircleIndicator(getActivity()))
                        .setOnBannerListener { data, position ->
                            (data as BannerModel).also { banner ->
                                when (banner.link_type) {
                                    // link_type 1 treats link as a goods id. It finds that good's
                                    // index in the current goods list, marks it chosen in the
                                    // adapter and starts pay. If there is no match or the list is
                                    // null, nothing happens.
                                    1 -> {
                                        viewModel.goodsList.value
                                            ?.also { goodList ->
                                                for (i in goodList.indices) {
                                                    // toInt() throws NumberFormatException when link is
                                                    // not numeric.
                                                    if (goodList[i].id == banner.link.toInt()) {
                                                        binding.recyclerView.let {
                                                            (it.adapter as BuyAdapter?)?.apply {
                                                                choose = i
                                                                notifyDataSetChanged()
                                                            }
                                                        }
                                                        pay(i, goodList)
                                                        break
                                                    }
                                                }
                                            }
                                    }
                                    2 -> {
                                        // For link_type 2, the link opens in WebActivity under the
                                        // "url" extra, but only when it is non-null and passes
                                        // isUrl; otherwise the click does nothing.
                                        if (!banner.link.isNull() && banner.link_type == 2) {
                                            if (banner.link.isUrl()) {
                                                AnkoInternals.internalStartActivity(
                                                    getActivity() as FragmentActivity,
                                                    WebActivity::class.java,
                                                    arrayOf("url" to banner.link)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        .addOnPageChangeListener(object : OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            // Show the countdown of the banner now on screen
                            override fun onPageSelected(position: Int) {
                                // `it` here is the banner list from the observer, so position
                                // indexes the same list the adapter shows.
                                bannerChoose = it[position]
                                binding.bannerTime.setDate(bannerChoose!!)
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                }
            }
            binding.refresh.setOnRefreshListener {
                // listType clears the refresh spinner after either branch, but only if the
                // goodsList observer fires again.
                viewModel.goodList(3)
            }
        }
    }

    fun buySuccess(coins: String, num: Int) {
        // Shows a purchase tip built from buy_gods_tip with coins and num. Tapping the container
        // closes the dialog and clicks MainActivity's container child 1; the close button only
        // closes it.
        val dd = DialogBuyCoinsTipBinding.inflate(layoutInflater)
        val addressDialog: MyDialog = DialogUtils.commDialog(getActivity() as Activity, dd.root)
        val clickListener = View.OnClickListener {
            addressDialog.cancel()
        }
        dd.text1.text = String.format(getString(R.string.buy_gods_tip), coins, num)
        // Range 0 until coins.length matches the coins text only if the formatted string begins
        // with it.
        Tools.changTextViewColor(dd.text1, 0, coins.length, resources.getColor(R.color.red))
        dd.container.setOnClickListener {
            addressDialog.cancel()
            ((getActivity() as MainActivity)).binding.container.getChildAt(1).performClick()
        }
        dd.close.close.setOnClickListener(clickListener)
    }

    /**
     * Same flow as buySuccess with the second tip layout, except the container click goes to
     * MainActivity's container child 2.
     */
    fun buySuccess1(coins: String, num: Int) {
        val dd = DialogBuyCoinsTip1Binding.inflate(layoutInflater)
        val addressDialog: MyDialog = DialogUtils.commDialog(getActivity() as Activity, dd.root)
        val clickListener = View.OnClickListener {
            addressDialog.cancel()
        }
        dd.text1.text = String.format(getString(R.string.buy_gods_tip), coins, num)
        Tools.changTextViewColor(dd.text1, 0, coins.length, resources.getColor(R.color.red))
        dd.container.setOnClickListener {
            addressDialog.cancel()
            ((getActivity() as MainActivity)).binding.container.getChildAt(2).performClick()
        }
        dd.close.close.setOnClickListener(clickListener)
    }

    /**
     * Type 1 uses BuyCoinsAdapter with the ok button paying. Any other type hides ok and uses
     * BuyCoinsAdapter1, where an item click pays. Each adapter is created on the first non-empty
     * list; later lists replace its list and notify.
     */
    fun listType(type: Int, goodList: ArrayList<GoodsModel>?) {
        binding?.also { binding ->
            if (type == 1) {
                // An empty result only shows the "none" view; the adapter keeps its earlier rows.
                if (goodList.isNullOrEmpty()) {
                    binding.none.isVisible = true
                } else {
                    binding.recyclerView.let {
                        if (it.adapter == null) {
                            it.adapter = BuyCoinsAdapter().also { adapter ->
                                adapter.list = goodList
                                binding.ok.setOnClickListener {
                                    // Pays with whatever the adapter's choose and list are at
                                    // click time, not at setup time.
                                    pay(adapter.choose, adapter.list)
                                }
                            }
                            it.layoutManager = LinearLayoutManager(getActivity())
                            // The decoration is added only together with the adapter, so repeated
                            // refreshes do not stack spacing.
                            it.addItemDecoration(RecyclerSpace(10))
                        } else
                            (it.adapter as BuyCoinsAdapter?)?.apply {
                                list = goodList
                            }?.notifyDataSetChanged()
                    }
                    // The first good with is_default == 1 becomes the selection. Without one,
                    // choose keeps its previous value.
                    for (i in goodList.indices) {
                        if (goodList[i].is_default == 1) {
                            (binding.recyclerView.adapter as BuyCoinsAdapter?)?.apply {
                                choose = i
                            }
                            break
                        }
                    }
                    binding.none.isVisible = false
                    // This analytics event is logged only in the type 1 branch.
                    firebaseAnalytics().logEvent("plan_a_show", null)
                }
                binding.refresh.isRefreshing = false
            } else {
                binding.ok.isGone = true
                if (goodList.isNullOrEmpty()) {
                    binding.none.isVisible = true
                } else {
                    binding.recyclerView.let {
                        if (it.adapter == null) {
                            it.adapter = BuyCoinsAdapter1().also { adapter ->
                                adapter.list = goodList
                                adapter.setOnItemClickListener(object :
                                    RecyerViewItemListener {
                                    override fun click(view: View, position: Int) {
                                        // Any item click starts pay with the adapter's current
                                        // choose and list.
                                        pay(adapter.choose, adapter.list)
                                    }
                                })
                            }
                            it.layoutManager = LinearLayoutManager(getActivity())
                            it.addItemDecoration(RecyclerSpace(10))
                        } else
                            (it.adapter as BuyCoinsAdapter1?)?.apply {
                                list = goodList
                            }?.notifyDataSetChanged()
                    }
                    for (i in goodList.indices) {
                        if (goodList[i].is_default == 1) {
                            (binding.recyclerView.adapter as BuyCoinsAdapter1?)?.apply {
                                choose = i
                            }
                            break
                        }
                    }
                    binding.none.isVisible = false
                }
                binding.refresh.isRefreshing = false
            }
        }
    }

    /**
     * Selects the first good whose discount_price string equals price exactly, redraws and pays.
     * With no match, choose keeps its old value and pay still runs, rejecting -1. A null adapter
     * skips everything.
     */
    fun RecyclerView.chooseGood(price: String) {
        adapter?.also {
            (it as BuyAdapter).apply {
                for (i in list.indices) {
                    if (list[i].discount_price == price) {
                        choose = i
                        break
                    }
                }
            }.notifyDataSetChanged()
            pay((it).choose, it.list)
        }
    }

    /**
     * Set to the first banner on load and then to each selected page; the countdown label reads
     * from it.
     */
    var bannerChoose: BannerModel? = null

    fun TextView.setDate(model: BannerModel) {
        // An active promotion with an end time shows the toDate countdown of
        // activity_end_time_timestamp; any other banner shows its title.
        text = if (model.is_activity == 1 && !model.activity_end_time.isNull())
            model.activity_end_time_timestamp.toDate() else model.title
    }

    //购买
    fun pay(choose: Int, list: ArrayList<GoodsModel>) {
        // -1 means nothing is selected. Any index past the end is also rejected; for example, with
        // 3 goods, choose 3 shows please_select.
        if (choose == -1 || choose > list.size - 1) {
            requireActivity().showToastIcon(2, getString(R.string.please_select))
            return
        }
        // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS (0) only when Play
        // Services is usable, and any other code stops the purchase.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) != 0) {
            requireActivity().showToastIcon(2, getString(R.string.connect_error))
            return
        }

        // Read before the coroutine, so the order uses the good that was selected at call time.
        val good: GoodsModel = list[choose]
        getActivity()?.also {
            // Every later outcome must close this dialog: missing account, network or request
            // failure, success, and the Play listener.
            DialogUtils.loading(it)
        }
        lifecycleScope.launch(Dispatchers.Default) {
            // Database read on the Default dispatcher, off the main thread.
            val account = AppDatabase.db.insDao().getDefaultAccountInfo()
            // Without a default account, the loading dialog closes silently and no order is sent.
            if (account == null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                }
            }
            account?.also {
                //请求
                val orderCreate = Api.orderCreate
                // Price and quantity come from the good's discount fields; pay_type and type are
                // fixed at 3.
                val params = OhHttpParams().apply {
                    put("price", good.discount_price)
                    put("account_id", it.id)
                    put("pay_type", 3)
                    put("type", 3)
                    put("quantity", good.discount_number)
                    put("terminal", "android")
                    put("good_id", good.id)
                }
                // On success, payGo is cleared, loading ends and the order goes to
                // PayResponseHandler together with this good.
                val onSuccess: (RspSuccessModel<OrderResultModel>) -> Unit = { order ->
                    payGo = false
                    DialogUtils.cancelLoading()
                    PayResponseHandler(this@StoreFragment, good)(order)
                }
                // Switches to the UI thread; with a null msg, only the dialog closes.
                val onFailure: (Int, String?, Any?) -> Unit = { _, msg, _ ->
                    activity?.runOnUiThread {
                        DialogUtils.cancelLoading()
                        msg?.also { message -> requireActivity().showToastIcon(2, message) }
                    }
                }
                val onComplete: (() -> Unit)? = {}
                val post = HttpRequests.POST
                val context = BaseApplication.mApplication
                // The connectivity pre-check runs only when the application context exists. When
                // offline, it toasts, reports failure, runs onComplete and returns without a
                // request. An exception in the check is printed and the request goes ahead.
                if (context != null) {
                    try {
                        if (!AbWifiUtil.isConnectivity(context)) {
                            GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(context, R.string.connect_error, Toast.LENGTH_SHORT).show()
                            }
                            onFailure(-1, "没有网路", null)
                            AbLogUtil.e(HttpManager::class.java, "网络没有连接")
                            onComplete?.invoke()
                            return@launch
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Called before every order request, right before http sends it.
                HttpManager.initOkHttp()
                // Posts params to Api.orderCreate, with the three callbacks bundled in
                // PayHttpRequestConfig.
                http(PayHttpRequestConfig(orderCreate, "", post, params, onFailure, onComplete, onSuccess))
            }
        }


    }

    /**
     * True after each resume and after a failed or cancelled payment; false once order creation
     * succeeds.
     */
    var payGo = false
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown chain, and resetting job to null lets times() start a new
        // one.
        job?.cancel()
        job = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses the loading animation while the fragment is off screen; onResume resumes it.
        binding?.progressBar?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Re-armed on every resume, before the store-tab analytics event is logged.
        payGo = true
        binding?.progressBar?.resumeAnimation()
        firebaseAnalytics().logEvent("tab_store_show", null)
    }
}
