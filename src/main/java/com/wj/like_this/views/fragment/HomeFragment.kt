/*
 * Runs the home tab: two task pages in a tabbed ViewPager2, a header bound to the default account
 * in the database, a gift-box countdown and a daily sign-in dialog. bindData builds the pager and
 * tabs and reads the stored user off the main thread to decide whether to open the sign dialog and
 * how the box looks. It then wires the box, refresh and user clicks, subscribes to the "sign" bus
 * key and starts observing the default account. Database reads run on Dispatchers.Default and view
 * work is posted back to Dispatchers.Main. The countdown in job gates box clicks, and onDestroy
 * cancels it and drops the "sign" subscription.
 */
package com.wj.like_this.views.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.wj.baselib.data.BoxModel
import com.wj.baselib.data.SingInfoModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.GridSpacingItemDecoration
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.setOnClick
import com.wj.eventbus.WjEventBus
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogDailyBonusBinding
import com.wj.like_this.databinding.DialogShowGiftBinding
import com.wj.like_this.databinding.DialogSignOpenBinding
import com.wj.like_this.databinding.FragmentHomeBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.adapter.AdapterSign
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.fragment.home.AccountFragment
import com.wj.like_this.views.fragment.home.BaseTaskFragment
import com.wj.like_this.views.fragment.home.FollowFragment
import com.wj.like_this.views.fragment.home.LikeFragment
import com.wj.like_this.views.viewmodel.HomeViewModel
import com.wj.like_this.views.viewmodel.UserCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Implements View.OnClickListener so bindData can register the fragment itself as the click
 * handler of the user view.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {
    //数据绑定
    var binding: FragmentHomeBinding? = null

    //viewmodel
    val viewMode: HomeViewModel by viewModels()

    //标签标题
    private lateinit var titles: ArrayList<String>

    //碎片
    val fragments = arrayListOf<BaseTaskFragment>(
        FollowFragment(),
        LikeFragment()
    )

    /**
     * Box countdown. It is null when no countdown is running; the gift click handler in bindData
     * only acts in that state, and onFinish sets it back to null.
     */
    var job: CountDownTimer? = null

    //  禮盒金額dialog
    private var giftDialog: MyDialog? = null
    val userCenterViewModel: UserCenterViewModel by viewModels()


    /**
     * 显示宝箱金币/能量弹窗
     */
    fun showGiftCoins(boxModel: BoxModel) {
        // The event name depends only on strength: zero means a coin box, anything else an energy
        // box.
        firebaseAnalytics().logEvent(
            if (boxModel.strength == 0)
                "open_box_get_coin"
            else
                "open_box_get_energy", null
        )
        // Any gift dialog still open is cancelled first, so giftDialog only ever refers to the
        // latest one.
        giftDialog?.cancel()
        var binding = DialogShowGiftBinding.inflate(layoutInflater)
        // The amount shown is coin when it is nonzero, otherwise strength; for example coin 0 and
        // strength 5 shows "+5".
        var coins = if (boxModel.coin != 0) {
            boxModel.coin
        } else {
            boxModel.strength
        }
        binding.text.text = "+${coins}"
        binding.text1.text = String.format(
            getString(
                if (boxModel.strength == 0) R.string.gift_value else R.string.gift_value1
            ), coins
        )
        binding.icon.setImageResource(if (boxModel.strength == 0) R.mipmap.pic_coins_pupups else R.mipmap.pic_energy)
        // Colours red the characters from offset 8 to 8 plus the digit count, so for 120 it covers
        // offsets 8 to 11. This only lines up when the formatted string puts the number at offset
        // 8.
        Tools.changTextViewColor(binding.text1, 8, 8 + coins.toString().length, resources.getColor(R.color.red))
        // Each opened box restarts the countdown with the next-open delay from the model, given in
        // seconds.
        boxTime(boxModel.next_open_box_timestamp_countdown)
        giftDialog = DialogUtils.commDialog(
            activity as Activity,
            binding.root
        )
        // One listener is shared by the OK and close buttons, and both just cancel the dialog.
        var listener = View.OnClickListener {
            giftDialog?.cancel()
        }
        binding.ok.setOnClickListener(listener)
        binding.close.close.setOnClickListener(listener)
    }

    /**
     * 宝箱计时器
     */
    fun boxTime(time: Long) {
        // The previous timer is cancelled before it is replaced, so two countdowns never tick at
        // once.
        job?.cancel()
        // Converts seconds to milliseconds and ticks once a second; a time of 90 gives a 90000 ms
        // countdown.
        job = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // On each tick the gift button is disabled and the remaining milliseconds go to
                // BoxTimeTickAction on the main thread. They also go to BoxTimeTickSaveAction on a
                // background dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    binding?.gift?.isEnabled = false
                    BoxTimeTickAction(this@HomeFragment, millisUntilFinished)(this)
                }
                GlobalScope.launch(Dispatchers.Default) {
                    AbLogUtil.d(HomeFragment::class.java, "$millisUntilFinished")
                    BoxTimeTickSaveAction(millisUntilFinished)(this)
                }
            }

            // Clearing job to null here is what lets the gift click handler in bindData act again.
            override fun onFinish() {
                job?.cancel()
                job = null
                GlobalScope.launch(Dispatchers.Main) {
                    binding?.gift?.isEnabled = true
                    BoxTimeFinishAction(this@HomeFragment)(this)
                }
            }
        }
        job?.start()
    }
    //接受宝箱逻辑

    /**
     * 打开宝箱，按账号情况处理
     */
    fun openGift() {
        // Account lookups hit the database, so they run on Dispatchers.Default before moving back
        // to Main.
        firebaseAnalytics().logEvent("open_box_success", null)
        lifecycleScope.launch(Dispatchers.Default) {
            val info = AppDatabase.db.insDao().getDefaultAccountInfo()
            var list = AppDatabase.db.insDao().getAllInfo()
            // Without a default account both branches call tipAddAccount. With one,
            // openGiftRequest receives that account on the main thread.
            when {
                info == null -> {
                    if (list.isNullOrEmpty()) {
                        //默认账号和全部账号为空，提示添加账号
                        lifecycleScope.launch(Dispatchers.Main) {
                            tipAddAccount()
                        }
                    } else {
                        //有账号但没有默认账号，则选择账号
                        lifecycleScope.launch(Dispatchers.Main) {
                            tipAddAccount()
                        }
                    }
                }
                else -> {
                    //默认账号不为空，则直接开宝箱
                    lifecycleScope.launch(Dispatchers.Main) {
                        openGiftRequest(this@HomeFragment, info)
                    }
                }
            }
        }


    }

    private fun setData() {
        // The observer is tied to the fragment's lifecycle and fires again on every change of the
        // default account. A null value resets the header to its placeholder text and avatar.
        AppDatabase.db.insDao().getDefaultAccount()?.observe(this) {
            binding?.apply {
                if (it != null) {
                    // The avatar is loaded only when a head image URL exists; otherwise the icon
                    // keeps whatever it already shows.
                    if (it.account_head_img != null)
                        it.account_head_img!!.intoImage(
                            icon,
                            RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big)
                        )
                    userName.text = it.account
                    follow.text = it.followers.toString().num2thousand()
                    like.text = it.posts.toString().num2thousand()
                } else {
                    userName.text = getString(R.string.your_instagram_account)
                    follow.text = "0"
                    like.text = "0"
                    icon.setImageResource(R.drawable.ic_pic_avator_big)
                }
                // Indexes 0 and 1 match the order of the fragments list. A page's binding may not
                // exist yet, hence the safe calls, and the try block keeps a failure here from
                // breaking the header update. Both pages get like_tip when an account exists and
                // like_tip2 when none does.
                try {
                    (fragments[1] as LikeFragment).binding?.tip?.text =
                        getString(if (it == null) R.string.like_tip2 else R.string.like_tip)
                    (fragments[0] as FollowFragment).binding?.tip?.text =
                        getString(if (it != null) R.string.like_tip else R.string.like_tip2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * 初始化签到配置view
     */


    private fun sign() {
        // The dialog is built at once but only shown inside the signConfig response callback,
        // after the grid has been filled.
        firebaseAnalytics().logEvent("daily_bonus_popup", null)
        val binding = DialogDailyBonusBinding.inflate(layoutInflater)
        Tools.changTextViewColor(binding.text, 0, 1, resources.getColor(R.color.red))
        var signDialog = DialogUtils.commDialog(activity as Activity, binding.root, false)
        post<RspSuccessModel<ArrayList<SingInfoModel>>>(Api.signConfig) {
            var dailySign: SingInfoModel? = null
            var dailySignType = true
            var positionToday = 0
            // Finds the first unsigned day. If days 0 and 1 are signed and day 2 is not,
            // positionToday is 2 and dailySignType is false. If every day is signed, dailySign
            // stays null and dailySignType stays true.
            for (i in it.data.indices) {
                if (!it.data[i].is_sign) {
                    dailySign = it.data[i]
                    positionToday = i
                    dailySignType = false
                    break
                } else {
                    dailySignType = true
                }
            }
            // The connector lines are laid out only for a seven-day config and are measured from a
            // cell about 23% of the screen width wide. On a 1080 px wide screen a cell is 248 px,
            // and w is 124 px plus 25 dp.
            if (it.data.size == 7) {
                var w = (Tools.getScreenWH(context)[0] * 0.23).toInt() / 2 + AutoSizeUtils
                    .dp2px(requireActivity(), 25F)
                binding.line1.apply {
                    (this.layoutParams as FrameLayout.LayoutParams).topMargin = w
                    // The params were changed in place, and assigning them back is what makes the
                    // view lay out again.
                    this.layoutParams = this.layoutParams
                }
                binding.line2.apply {
                    (this.layoutParams as FrameLayout.LayoutParams).topMargin =
                        (Tools.getScreenWH(this@HomeFragment.context)[0] * 0.23).toInt() + w + AutoSizeUtils
                            .dp2px(requireActivity(), 25F)
                    this.layoutParams = this.layoutParams
                }
                binding.line3.apply {
                    (this.layoutParams as FrameLayout.LayoutParams).topMargin =
                        w + AbViewUtil.dp2px(this@HomeFragment.context, 2F)
                    (this.layoutParams as FrameLayout.LayoutParams).height =
                        (Tools.getScreenWH(this@HomeFragment.context)[0] * 0.23).toInt() + AutoSizeUtils
                            .dp2px(requireActivity(), 25F)
                    this.layoutParams = this.layoutParams
                }
                binding.line4.apply {
                    (this.layoutParams as FrameLayout.LayoutParams).leftMargin =
                        (Tools.getScreenWH(this@HomeFragment.context)[0] * 0.23).toInt() / 2
                    this.layoutParams = this.layoutParams
                }

                // Reorders the days to 0,1,2,5,4,3,6 so that, in the three-column grid, the second
                // row runs right to left.
                it.data = arrayListOf(
                    it.data[0], it.data[1], it.data[2],
                    it.data[5], it.data[4], it.data[3],
                    it.data[6],
                )
            } else {
                binding.line1.visibility = View.GONE
                binding.line2.visibility = View.GONE
                binding.line3.visibility = View.GONE
                binding.line4.visibility = View.GONE
            }
            // The tip text takes the number of configured days.
            binding.text2.text = String.format(getString(R.string.daily_bonus_tip), it.data.size)
            binding.recyclerView.adapter = AdapterSign().apply {
                setToday(dailySign)
                setList(it.data)
                // Items of view type 1 span two of the three columns and every other item spans
                // one.
                binding.recyclerView.layoutManager = GridLayoutManager(activity, 3).apply {
                    val signAdapter = this@apply
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (binding.recyclerView.adapter!!.getItemViewType(position) == 1)
                                return 2
                            return 1
                        }
                    }
                }
            }
            // The claim button state gets dailySignType wrapped in a Ref. The stored daily bonus
            // records are then copied into DailyBonusModel objects for marking.
            lifecycleScope.launch(Dispatchers.Default) {
                loadClaimButton(this@HomeFragment, binding, Ref.BooleanRef().apply { element = dailySignType })
                var list1 = arrayListOf<DailyBonusModel>()
                val list2 = AppDatabase.db.dailyBonusDao().getList()
                var list3 = arrayListOf<DailyBonusModel>()
                for (i in list2.indices)
                    list3.add(
                        DailyBonusModel(
                            list2[i].coin,
                            list2[i].date,
                            list2[i].level,
                            list2[i].strength,
                            list2[i].time,
                            list2[i].timestamp
                        )
                    )
                lifecycleScope.launch(Dispatchers.Main) {
                    // Keeps only the newest seven records; with 10 records that is indices 3 to 9.
                    if (list3.size > 7) {
                        list1 = list3.slice(list3.size - 7 until list3.size) as ArrayList<DailyBonusModel>
                    } else {
                        list1.addAll(list3)
                    }
                    // Only when every day is signed, view3 is shown on the first list1.size items.
                    // Positions whose holder is not bound yield null and are skipped.
                    for (i in list1.indices) {
                        if (dailySignType)
                            binding.recyclerView.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(
                                R
                                    .id.view3
                            )?.visibility = View.VISIBLE
                    }
                }

            }

            // A null dailySign means nothing is left to claim, so the button just closes the
            // dialog.
            binding.ok.setOnClick {
                if (dailySign == null) {
                    signDialog.cancel()
                    return@setOnClick
                }
                // One analytics event per day index 0 to 6, taken from the original order before
                // any reordering.
                firebaseAnalytics().logEvent(
                    when (positionToday) {
                        0 -> "popup_day1_claim_click"
                        1 -> "popup_day2_claim_click"
                        2 -> "popup_day3_claim_click"
                        3 -> "popup_day4_claim_click"
                        4 -> "popup_day5_claim_click"
                        5 -> "popup_day6_claim_click"
                        6 -> "popup_day7_claim_click"
                        else -> ""
                    }, null
                )
                // Both values are whole days since the epoch, and getDateByTimestamp is given
                // seconds in each call. A negative difference means the pending day is before
                // today: the button switches to redeemed and is disabled. Otherwise SignOkListener
                // receives the response.
                var seconds = ((Tools.getDateByTimestamp(dailySign.timestamp).time / 1000) / 24 / 60 / 60).toInt()
                var seconds1 = ((Tools.getDateByTimestamp(System.currentTimeMillis() / 1000).time / 1000) / 24 / 60 / 60).toInt()
                if (seconds - seconds1 < 0) {
                    binding.ok.text = getString(R.string.redeemed1)
                    binding.ok.isEnabled = false
                    binding.recyclerView.findViewHolderForAdapterPosition(positionToday)?.itemView?.findViewById<View>(
                        R
                            .id.view3
                    )?.visibility = View.VISIBLE
                } else SignOkListener(binding, signDialog, Ref.ObjectRef<SingInfoModel?>().apply { element = dailySign },
                    this@HomeFragment, Ref.IntRef().apply { element = positionToday })(it)
            }
            // Spacing for the three-column grid, added when the response arrives.
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 3, false))
            // The response can arrive after the activity is gone, and showing a dialog then would
            // fail, so that case is skipped.
            if (!requireActivity().isDestroyed) {
                signDialog.show()
                with(DialogUtils) { signDialog.setDialogWh() }
            }
        }
        binding.close.close.setOnClickListener { signDialog.cancel() }

        // While the dialog is open, the OK button is enabled only if the user has not signed
        // today. The observer is removed when the dialog is dismissed so it does not outlive the
        // dialog.
        val user = AppDatabase.db.userDao().getUser()
        signDialog.setOnDismissListener { user?.removeObservers(this) }
        user?.observe(this) {
            if (it != null) {
                binding.ok?.isEnabled = !it.sign_today
            }
        }
    }

    /**
     * 显示签到领取奖励
     */
    fun signGift(type: Int, coins: Int? = 0) {

        // The type picks a matching animation asset folder and JSON. Type 0 is the only one with a
        // close button, and any type outside 0 to 3 falls back to sign_nor.
        val signDialog = MyDialog(context, R.style.transparent_dialog)
        signDialog.setCanceledOnTouchOutside(false)
        val binding = DialogSignOpenBinding.inflate(LayoutInflater.from(signDialog.context))
        binding.close.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.animationView.imageAssetsFolder = when (type) {
            1 -> "gift_open1/images"
            2 -> "gift_open2/images"
            3 -> "gift_open3/images"
            0 -> "gift_show/images"
            else -> "sign_nor/images"
        }
        binding.animationView.setAnimation(
            when (type) {
                1 -> "gift_open1/data.json"
                2 -> "gift_open2/data.json"
                3 -> "gift_open3/data.json"
                0 -> "gift_show/data.json"
                else -> "sign_nor/data.json"
            }
        )
        // The animation plays once, and SignGiftAnimationListener receives the type, the coins and
        // a third of the screen width.
        binding.animationView.repeatCount = 0
        binding.animationView.playAnimation()
        val w = Tools.getScreenWH(activity)[0] / 3F
        binding.animationView.addAnimatorListener(SignGiftAnimationListener(type, binding, coins, this, w, signDialog))
        binding.close.setOnClickListener {
            signDialog.cancel()
        }
        signDialog.setView(binding.root)
        signDialog.show()
        // The window size is set after show. Setting width and height to -1 (MATCH_PARENT) makes
        // the transparent dialog cover the whole screen.
        var layoutparams = signDialog.window!!.attributes
        layoutparams.width = -1
        layoutparams.height = -1
        signDialog.window!!.attributes = layoutparams
    }

    override fun onClick(v: View?) {
        // Only the user view is registered with this listener, and it opens the add-account
        // prompt.
        when (v!!.id) {
            R.id.user -> {
                tipAddAccount()
            }
        }
    }

    /**
     * 提示添加账号
     */
    fun tipAddAccount() {
        // The account list is read in the background, then TipAddAccountCoroutine receives it on
        // the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            var list = AppDatabase.db.insDao().getAllInfo()
            lifecycleScope.launch(Dispatchers.Main) {
                TipAddAccountCoroutine(list, this@HomeFragment)(this)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun bindData() {
        // titles has to be filled before the TabLayoutMediator callback below reads
        // titles[position].
        titles = arrayListOf(getString(R.string.follow), getString(R.string.like))
        binding = FragmentHomeBinding.bind(getContentView()!!)
        binding?.apply {
            viewPagers.apply {
                // The adapter hands out the same instances held in fragments, which is why the
                // casts in setData find the pages by index.
                adapter = object : FragmentStateAdapter(this@HomeFragment) {
                    override fun getItemCount(): Int {
                        return fragments.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return fragments[position]
                    }
                }
                // Swiping is turned off so pages change only through tabs. A limit of 2 keeps both
                // pages created.
                isUserInputEnabled = false
                offscreenPageLimit = 2
                addItemDecoration(RecyclerSpace(10))
            }
            // Long presses on a tab are consumed and do nothing. Each tab uses a custom layout
            // with its title.
            TabLayoutMediator(tabLayout, viewPagers, true, true) { tab, position ->
                tab.view.setOnLongClickListener { true }
                tab.setCustomView(R.layout.home_tab_item_layout)
                tab.text = titles[position]
            }.attach()


            // The sign dialog opens on its own only when a stored user exists and sign_today is
            // false. The box state is set by BoxGiftVisibility in either case.
            lifecycleScope.launch(Dispatchers.Default) {
                val user = AppDatabase.db.userDao().getUserInfo()
                if (user != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (!user.sign_today)
                            sign()
                        BoxGiftVisibility(user, this@HomeFragment, this@apply)(this)
                    }
                }
            }

            user.setOnClickListener(this@HomeFragment)
            // Places the gift 55 dp from the right edge and at 15% of the screen height, so a 1920
            // px tall screen gives a top margin of 288 px.
            gift.apply {
                var layoutParams = this.layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin =
                    (Tools.getScreenWH(this@HomeFragment.context)[0] - AbViewUtil.dp2px(activity, 55f))
                layoutParams.topMargin = (Tools.getScreenWH(this@HomeFragment.context)[1] * 0.15).toInt()
                this.layoutParams = layoutParams
            }
            gift.setOnClick {
                // Clicks are ignored while a countdown is running.
                if (job == null)
                    GiftBoxClickListener(this, this@HomeFragment)(it)
            }
            // Refresh runs on the AccountFragment's own lifecycleScope and reloads only when a
            // default account exists. The spinner stops after a fixed 5 seconds whether or not the
            // reload is done. A "refresh_task" event with 0 is also posted.
            refresh.setOnRefreshListener {
                val accountFragment = (activity as MainActivity).supportFragmentManager
                    .findFragmentById(R.id.accountFragment) as AccountFragment
                accountFragment.lifecycleScope.launch(Dispatchers.Default) {
                    val info = AppDatabase.db.insDao().getDefaultAccountInfo()
                    if (info != null) {
                        accountFragment.lifecycleScope.launch(Dispatchers.Main) {
                            RefreshAccountAction(accountFragment, info)(this)
                        }
                    }
                    delay(5000)
                    accountFragment.lifecycleScope.launch(Dispatchers.Main) {
                        refresh.isRefreshing = false
                    }
                }
                WjEventBus.getInit().post("refresh_task", 0)
            }
        }
        // Other screens can reopen the sign dialog through the "sign" key, and onDestroy removes
        // this subscription.
        WjEventBus.getInit().subscribeNext<Any>("sign") {
            sign()
        }
        // Runs last so the binding used by the observer already exists.
        setData()
    }


    override fun onResume() {
        super.onResume()
        firebaseAnalytics().logEvent("tab_get_coin_follow_show", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        WjEventBus.getInit().remove("sign")
    }
}
