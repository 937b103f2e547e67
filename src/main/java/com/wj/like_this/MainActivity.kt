/*
 * Hosts the app's main screen: a five-page ViewPager2 switched only through a row of tab views, a
 * left drawer holding an AccountFragment, a coin counter and an energy countdown. bindData wires
 * the tabs, pager, click handlers and event-bus subscriptions, then calls observeData, which
 * watches the Room user and default-account records. The first non-null user record seen while
 * isLive is false either walks a newcomer through a four-image guide or goes straight to goNext,
 * which loads a banner dialog and registers the drawer listener. Each default-account emission
 * refreshes the error badge and runs setData, which reads config values and starts or resets the
 * energy views on the main thread.
 */
package com.wj.like_this

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.google.firebase.messaging.FirebaseMessaging
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.getKey
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.uuid
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.isNull
import com.wj.like_this.databinding.ActivityMainBinding
import com.wj.like_this.databinding.DialogAdBinding
import com.wj.like_this.databinding.DialogAdCoinsBinding
import com.wj.like_this.databinding.PopTipLayoutBinding
import com.wj.like_this.utils.exitApp
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.adapter.BuyCoinsAdapter2
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.fragment.GetFollowerFragment
import com.wj.like_this.views.fragment.GetLikeFragment
import com.wj.like_this.views.fragment.HistoryFragment
import com.wj.like_this.views.fragment.HomeFragment
import com.wj.like_this.views.fragment.StoreFragment
import com.wj.like_this.views.fragment.home.AccountFragment
import com.wj.like_this.views.viewmodel.UserCenterViewModel
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Uptime in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press normally shows the hint.
     */
    private var exitTimeStamp = 0L
    /**
     * Set to true once goNext shows the banner dialog; nothing in this class sets it back to
     * false.
     */
    var isAd = false
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance; it lets the first-run branch
         * in the user observer run once, until onDestroy clears it.
         */
        var isLive = false
    }

    /**
     * Binds lazily to contentView, so the first access must come after contentView holds the
     * activity_main layout.
     */
    val binding by lazy { ActivityMainBinding.bind(contentView) }
    /**
     * Order matters: the change_to_Follow handler clicks tab 1 for the follower page, and adCoins
     * falls back to index 3 as the StoreFragment.
     */
    val fragments: ArrayList<BaseFragment> = arrayListOf(
        HomeFragment(), GetFollowerFragment(), GetLikeFragment(), StoreFragment(), HistoryFragment()
    )
    val viewModel: UserCenterViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun bindData() {
        val binding = binding

        // Closes the drawer, then fakes a click on tab 1 so the switch goes through the same
        // handler as a real tap.
        WjEventBus.getInit().subscribe("change_to_Follow", {
            closeMenu()
            binding.container.getChildAt(1).performClick()
        })
        // Marks the first tab as selected to match the pager's starting page 0.
        binding.container.getChildAt(0).isSelected = true
        val tabClick = TabClickHandler(binding, this)
        // Each child captures its own index, so tab n is reported to TabClickHandler as position
        // n.
        for (index in 0 until binding.container.childCount) {
            binding.container.getChildAt(index).setOnClickListener {
                tabClick.invoke(index, it)
            }
        }

        // Hands out the instances held in fragments, so other code can reach the same objects by
        // index.
        binding.viewPagers.adapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // A limit of 5 covers all four neighbours of any page, so pages stay alive once created;
        // swiping is off, so pages change only through code or the tabs.
        binding.viewPagers.offscreenPageLimit = 5
        binding.viewPagers.isUserInputEnabled = false

        binding.viewPagers.registerOnPageChangeCallback(BindDataPageListener())

        binding.coin.setOnClickListener(this)
        binding.account.setOnClickListener(this)
        binding.error.setOnClickListener(this)

        // Network errors and OkHttp timeouts both show the same server-error toast with icon type
        // 3.
        WjEventBus.getInit().subscribe("network_error", {
            showToastIcon(3, getString(R.string.server_error))
        })
        WjEventBus.getInit().subscribe("OKHTTP_TIMEOUT", {
            showToastIcon(3, getString(R.string.server_error))
        })
        observeData()
        (application as BaseApplication).finishOtherAll()

    }

    /**
     * Runs after the guide, or straight away for non-newcomers. It starts the user-info sync, asks
     * for banners of type 3 and, when any come back, shows the first one in a dialog. It also adds
     * the drawer listener, so each call adds one more listener.
     */
    private fun goNext() {
        userInfoData()
        val bannerService = Api.banners
        val param = OhHttpParams().put("banner_type", 3)
        bannerService.post(param, { banner: RspSuccessModel<ArrayList<BannerModel>> ->
            if (!banner.data.isNullOrEmpty()) {
                this@MainActivity.firebaseAnalytics().logEvent("activity_notification_show", null)
                isAd = true
                val bind = DialogAdBinding.inflate(layoutInflater)
                val dialog = DialogUtils.commDialog(activity as Activity, bind.root, false)
                val bannerModel = banner.data[0]
                bannerModel.src.intoImage(bind.adImg)
                // The dialog and image are 70% of the screen width, and the image is 1.5 times as
                // tall as it is wide: on a 1080 px screen, width 756 and height 1134.
                val width = (Tools.getScreenWH(BaseApplication.mApplication!!)[0] * 0.7).toInt()
                bind.adImg.run {
                    val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                    val height = (width * 1.5).toInt()
                    layoutParams.height = height
                    this.layoutParams = layoutParams
                }
                bind.adImg.setOnClick(GoNextAdClick(bannerModel, this, dialog))
                bind.close.close.setOnClickListener { dialog.cancel() }
                dialog.show()
                // The window width is set to the same 756 px as the image, centred, after show().
                dialog.window!!.run {
                    val lp = dialog.window!!.attributes
                    lp.gravity = Gravity.CENTER
                    lp.width = width
                    dialog.window!!.attributes = lp
                }
            }
        })
        // The drawer content fades in step with the slide offset, from 0 when closed to 1 when
        // open. Opening refreshes the AccountFragment and closing resets it; both casts throw if
        // no AccountFragment is found under R.id.accountFragment.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                drawerView.alpha = slideOffset
            }
            override fun onDrawerOpened(drawerView: View) {
                (supportFragmentManager.findFragmentById(R.id.accountFragment) as AccountFragment).refresh()
            }
            override fun onDrawerClosed(drawerView: View) {
                (supportFragmentManager.findFragmentById(R.id.accountFragment) as AccountFragment).setDefault()
            }
        })
    }
    private fun observeData() {
        AppDatabase.db.userDao().getUser()?.observe(this@MainActivity) {
            if (it != null) {
                // Animates only when the formatted balance differs from the shown text, counting
                // to the new total over 500 ms and formatting each frame with num2thousand.
                if (it.coin.num2thousand() != binding.coin.text) {
                    val valueAnimator = ValueAnimator.ofInt(it.coin.toInt()).setDuration(500)
                    valueAnimator.addUpdateListener { p0 ->
                        binding.coin.text = p0.animatedValue.toString().num2thousand()
                    }
                    valueAnimator.start()
                }
            } else{
                // With no user record, the counter shows a plain "0".
                binding.coin.text = "0"
            }
            if (!isLive && it != null) {
                val binding = binding
                isLive = true
                // An is_newcomer of 1 shows the guide; any other value hides it and calls goNext
                // at once.
                if (it.is_newcomer == 1) {
                    binding.guideContent.visibility = View.VISIBLE
                    // Auto padding is turned off while the full-screen guide is shown, and turned
                    // back on when the ready button is tapped.
                    isAutoPadding = false
                    setSystemBar()
                    binding.next.setImageResource(R.mipmap.btn_next_guide)
                    binding.guide.setImageResource(R.mipmap.pic_guide_1)
                    // Each tap swaps in the next listener, moving through images 1 to 4. After
                    // image 4 the next button is hidden and the ready button takes over, so goNext
                    // runs only after all four steps.
                    binding.next.setOnClickListener {
                        binding.guide.setImageResource(R.mipmap.pic_guide_2)
                        binding.next.setOnClickListener {
                            binding.guide.setImageResource(R.mipmap.pic_guide_3)
                            binding.next.setOnClickListener {
                                binding.guide.setImageResource(R.mipmap.pic_guide_4)
                                binding.ready.setImageResource(R.mipmap.btn_ready)
                                binding.ready.visibility = View.VISIBLE
                                binding.next.visibility = View.GONE
                                binding.ready.setOnClickListener {
                                    isAutoPadding = true
                                    setSystemBar()
                                    binding.guideContent.visibility = View.GONE
                                    // Clearing the images lets the guide bitmaps go once the
                                    // overlay is hidden.
                                    binding.guide.setImageBitmap(null)
                                    binding.next.setImageBitmap(null)
                                    binding.ready.setImageBitmap(null)
                                    goNext()
                                }
                            }
                        }
                    }
                } else {
                    binding.guideContent.visibility = View.GONE
                    goNext()
                }
            }

        }
        AppDatabase.db.insDao()
            .getDefaultAccount()?.observe(this@MainActivity) {
            // Runs on every emission: the progress view is deselected, and the error badge shows
            // when account_state is anything but 1. A null account leaves the badge unchanged, but
            // setData still runs.
            binding.progress.isSelected = false
            if (it != null) {
                val error = it.account_state != 1
                binding.error.visibility = if(error) View.VISIBLE else View.GONE
            }
            setData()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 菜单相关
    ///////////////////////////////////////////////////////////////////////////
    private fun openMenu(){
        binding.drawerLayout.openDrawer(Gravity.LEFT)
    }

    fun closeMenu(){
        binding.drawerLayout.closeDrawer(Gravity.LEFT)
    }

    /**
     * An open drawer takes the first press. Otherwise a second press within 2000 ms finishes the
     * activity. Example: a press at uptime 10000 stores it; one at 11500 (1500 ms later) finishes;
     * one at 12500 shows the hint again and stores 12500.
     */
    override fun onBackPressed() {
        if(binding.drawerLayout.isDrawerOpen(Gravity.LEFT)){
            closeMenu()
        }else{
            val timeStamp = SystemClock.uptimeMillis() - exitTimeStamp
            if(timeStamp < 2000){
                finish()
            }else{
                exitTimeStamp = SystemClock.uptimeMillis()
                showToastIcon(-1, getString(R.string.back_again))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.account -> openMenu()
            // Reads the invite_activity_to_link config value off the main thread, then opens the
            // coin tab on Main; a null value does nothing.
            R.id.coin -> lifecycleScope.launch(Dispatchers.IO) {
                val inviteLink = AppDatabase.db.configDao().allInfo()?.getKey("invite_activity_to_link")
                if (inviteLink != null) lifecycleScope.launch(Dispatchers.Main) {
                    openCoinTab(this@MainActivity, inviteLink)
                }
            }
            // Shows a 187 dp tip under the error icon. x is the icon's left edge minus 73 dp plus
            // half its measured height, and y is its top plus that height. With density 3, an icon
            // at (900, 200) and 60 px tall gives x = 900 − 219 + 30 = 711 and y = 260.
            R.id.error -> {
                val bind = PopTipLayoutBinding.inflate(layoutInflater)
                bind.text.text = getString(R.string.ins_error1)
                val pop = PopupWindow(activity)
                pop.width = AbViewUtil.dp2px(activity, 187f)
                pop.setBackgroundDrawable(null)
                pop.isOutsideTouchable = true
                pop.contentView = bind.root
                val pos = IntArray(2)
                binding.error.getLocationOnScreen(pos)
                pop.showAtLocation(
                    pop.contentView,
                    Gravity.NO_GRAVITY,
                    pos[0] - AbViewUtil.dp2px(activity, 73f) + binding.error.getMeasuredHeight() / 2,
                    pos[1] + binding.error.getMeasuredHeight()
                )
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    override fun onStop() {
        super.onStop()
        // Marks that the app went to the background, so the next onResume reloads the view model.
        BaseApplication.isStop = true
    }

    override fun onResume() {
        super.onResume()
        // Re-initialises the view model only when returning from a stop, then clears the flag, so
        // repeat resumes without a stop don't reload.
        if(BaseApplication.isStop){
            viewModel.init(null)
        }
        BaseApplication.isStop = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes from the messaging topic named by this device's uuid and cancels the
        // countdown. It resets isLive so a new instance runs the first-run branch again, then
        // calls exitApp.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(activity.uuid())
        job?.cancel()
        isLive = false
        BaseApplication.isStop = false
        exitApp()
    }

    /**
     * Holds the one CountDownTimer this class starts; strengthLength cancels the old one before
     * making a new one.
     */
    var job: CountDownTimer? = null
    /**
     * The strength_add config value times 60; a value of 5 gives 300, which strengthLength would
     * count down as 300 seconds.
     */
    var strengthTime: Long = 0L
    /**
     * With no default account, it cancels the countdown and resets the energy views on Main.
     * Otherwise it needs the config row: a missing row does nothing, and a null or empty
     * strength_max becomes 0 before updateProgress runs on Main.
     */
    private fun setData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val insData = AppDatabase.db.insDao().getDefaultAccountInfo()
            if (insData == null) {
                job?.cancel()
                lifecycleScope.launch(Dispatchers.Main) {
                    resetEnergyViews(this@MainActivity)
                }
            }
            if (insData != null) {
                AppDatabase.db.configDao().allInfo()?.let {
                    strengthTime = it.getKey("strength_add").toLong() * 60
                    val strengthMax = if(it.getKey("strength_max").isNull()) 0 else it.getKey("strength_max").toInt()
                    lifecycleScope.launch(Dispatchers.Main) {
                        updateProgress(
                            this@MainActivity,
                            insData,
                            strengthMax
                        )
                    }
                }
            }
        }
    }

    /**
     * 计时器
     */
    @SuppressLint("SetTextI18n")
    internal fun strengthLength(time: Long) {
        // time is in seconds: 300 gives a 300000 ms countdown ticking every 1000 ms with the
        // remaining ms in p0. Ticks go to strengthTick on Main and the finish goes to
        // strengthFinish on IO.
        job?.cancel()
        job = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(p0: Long) {
                GlobalScope.launch(Dispatchers.Main) {
                    strengthTick(p0)
                }
            }

            override fun onFinish() {
                GlobalScope.launch(Dispatchers.IO) {
                    strengthFinish()
                }
            }
        }
        job!!.start()
    }

    /**
     * 更新体力
     */
    internal fun updateStrength() {
        // Reads the default account and strength_max off the main thread. strengthMax stays null
        // when there is no config row, and both values go to updateStrengthCheck on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            var strengthMax: String? = null
            val ins = AppDatabase.db.insDao().getDefaultAccountInfo()
            AppDatabase.db.configDao().allInfo()?.let {
                strengthMax = it.getKey("strength_max")
            }
            lifecycleScope.launch(Dispatchers.Main) {
                updateStrengthCheck(ins, this@MainActivity, strengthMax)
            }
        }

    }
    private fun userInfoData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Returns early when no user info is stored, so userInfoSync never gets null.
            val userData = AppDatabase.db.userDao().getUserInfo() ?: return@launch
            lifecycleScope.launch(Dispatchers.Main) {
                userInfoSync(userData, this@MainActivity)
            }
        }
    }

    /**
     * Shows the goods list in a dialog 83% of the screen wide, with a container width / 0.95 tall:
     * on a 1080 px screen, 896 wide and 943 tall. A tapped item is paid through the attached
     * StoreFragment, falling back to fragments[3] when none is attached.
     */
    fun adCoins(goodList: ArrayList<GoodsModel>) {
        val bind = DialogAdCoinsBinding.inflate(layoutInflater)
        val dialog = DialogUtils.commDialog(activity as Activity, bind.root, false)
        val width = (Tools.getScreenWH(activity)[0] * 0.83).toInt()
        bind.recyclerView.run {
            adapter = BuyCoinsAdapter2().apply {
                list = goodList
                setOnItemClickListener(object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        val store = supportFragmentManager.fragments.filterIsInstance<StoreFragment>().firstOrNull()
                            ?: fragments[3] as StoreFragment
                        // choose and list are the adapter's own members, read inside apply.
                        store.pay(choose, list)
                    }
                })
            }
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(RecyclerSpace(16))
        }
        bind.container.run {
            val layoutParams = this.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = (width / 0.95).toInt()
            this.layoutParams = layoutParams
        }
        bind.close.setOnClickListener { dialog.cancel() }
        dialog.show()
        dialog.window!!.run {
            val lp = dialog.window!!.attributes
            lp.gravity = Gravity.CENTER
            lp.width = width
            dialog.window!!.attributes = lp
        }
    }

    /**
     * Shows the coins view at once; coinsAdd and success are passed unchanged to AddCoinsRun,
     * whose result is then invoked.
     */
    fun addCoins(coinsAdd: Int?, success: (() -> Unit)?) {
        val binding = binding
        binding.coins.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            // AddCoinsRun runs 50 ms after the coins view is made visible, on Main.
            delay(50)
            lifecycleScope.launch(Dispatchers.Main) {
                AddCoinsRun(coinsAdd, this@MainActivity, binding, success)()
            }
        }
    }
}
