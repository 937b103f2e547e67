/*
 * Hosts the main screen: a header with the default account's picture and name, a row of tabs that
 * drive a five-page pager, and an account sheet opened from the name. `bindData` starts it all: it
 * reads the default account once for the header, then observes it for later changes, and wires
 * tabs to pages. The `fragments` list is shared by the tab handler and the pager adapter, so the
 * container's child index, the list index and the page position must line up. `isLive` is set at
 * the end of `bindData` and cleared in `onDestroy`.
 */
package com.wj.like_this_mix

import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.forEachIndexed
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityMainMBinding
import com.wj.like_this.databinding.DialogSheetBinding
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.viewmodel.UserCenterViewModel
import com.wj.like_this_mix.views.activity.AddAccountActivity
import com.wj.like_this_mix.views.activity.login.LoginActivity
import com.wj.like_this_mix.views.adapter.AccountAdapter
import com.wj.like_this_mix.views.fragment.GetFollowerFragment
import com.wj.like_this_mix.views.fragment.GetLikeFragment
import com.wj.like_this_mix.views.fragment.HistoryFragment
import com.wj.like_this_mix.views.fragment.HomeFragment
import com.wj.like_this_mix.views.fragment.StoreFragment
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_main_m
    }

    /**
     * Created on first access, so nothing may touch it before `contentView` holds the inflated
     * layout.
     */
    val binding by lazy { ActivityMainMBinding.bind(this.contentView) }
    /**
     * Order must match the tab views in `binding.container`: tab i shows `fragments[i]`.
     */
    val fragments: ArrayList<BaseFragment> = arrayListOf(
        HomeFragment(),
        GetFollowerFragment(),
        GetLikeFragment(),
        StoreFragment(),
        HistoryFragment()
    )
    val viewModel by viewModels<UserCenterViewModel>()
    /**
     * Uptime of the last back press that showed the toast; 0 until the first one.
     */
    private var exitTimeStamp = 0L
    /**
     * `also` runs right after `launch` returns, not after the read finishes, so the one-off read
     * and the observer can both call `setData` in either order.
     */
    private fun goNext() {
        GlobalScope.launch {
            val defaultAccountInfo = AppDatabase.db.insDao().getDefaultAccountInfo()
            if (defaultAccountInfo != null) {
                // the header's views are set on the main thread (Glide refuses other threads)
                runOnUiThread { setData(defaultAccountInfo) }
            }
        }.also {
            observeData()
        }
    }

    private fun observeData() {
        // The observer is bound to this activity's lifecycle; null values are ignored, so the
        // header keeps its last account.
        AppDatabase.db.insDao().getDefaultAccount()?.observe(this) {
            if (it != null) {
                setData(it)
            }
        }
    }

    private fun setData(insMode: InsModel) {
        // Without a head image the icon is left as it was; only the name is always replaced.
        insMode.account_head_img?.let {
            it.intoImage(
                binding.icon, RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_pic_avator_big)
            )
        }
        binding.account.text = insMode.account


    }

    override fun bindData() {
        viewModel.init(null)
        goNext()

        // Marks the first tab so the selection matches the pager's starting page 0.
        binding.container.getChildAt(0).isSelected = true
        // Selects the clicked tab and switches the pager to its page
        val tabClick: (Int, View) -> Unit = { position, click ->
            if (!click.isSelected) {
                // Clearing every tab first keeps exactly one tab selected.
                binding.container.iterator().forEach { it.isSelected = false }
                click.isSelected = true
                if (binding.viewPagers.currentItem != position) {
                    // Example: on page 0, clicking tab 2 pauses `fragments[0]`, then jumps
                    // straight to page 2 with no scroll animation.
                    fragments[binding.viewPagers.currentItem].onPause()
                    binding.viewPagers.setCurrentItem(position, false)
                }
            }
        }
        binding.container.forEachIndexed { index, view ->
            view.setOnClickListener {
                tabClick(index, it)
            }
        }

        binding.viewPagers.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the instance kept in `fragments`, not a new one, so the tab handler and
                // the pager use the same objects.
                return fragments[position]
            }
        }
        // With five pages, a limit of 5 keeps every page alive next to the current one.
        binding.viewPagers.offscreenPageLimit = 5
        // Swiping is off, so only the tabs change pages and the tab selection stays in sync.
        binding.viewPagers.isUserInputEnabled = false
        binding.account.setOnClickListener(this)
        isLive = true
    }


    override fun onBackPressed() {
        // Example: a press at 10000 ms stores the stamp; a press at 11500 ms (1500 ms later)
        // finishes; a press at 12500 ms instead stores a new stamp and shows the toast again.
        if (SystemClock.uptimeMillis() - exitTimeStamp < 2000) {
            finish()
        } else {
            exitTimeStamp = SystemClock.uptimeMillis()
            showToastIcon(
                -1,
                getString(R.string.back_again)
            )
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.account -> {
                // A new binding and dialog are built on every open.
                val sheetView = DialogSheetBinding.inflate(layoutInflater)
                val dialog = BottomSheetDialog(this, R.style.AppBottomSheet)
                // The sheet's observer goes when the sheet closes, so opening the sheet several
                // times doesn't stack observers.
                val accounts = AppDatabase.db.insDao().getAll()
                dialog.setOnDismissListener { accounts?.removeObservers(this) }
                accounts?.observe(this) {
                    // A null or empty list leaves the sheet unchanged.
                    if (it != null && it.isNotEmpty()) {
                        // The first emission builds the adapter, layout manager and spacing; later
                        // ones only swap the list, so decorations are not added twice.
                        if (sheetView.recyclerView.adapter == null) {
                            sheetView.recyclerView.adapter = AccountAdapter().apply {
                                list = it as ArrayList<InsModel>
                                setOnItemClickListener(object : RecyerViewItemListener {
                                    override fun click(view: View, position: Int) {
                                        dialog.cancel()
                                    }
                                })
                            }
                            sheetView.recyclerView.layoutManager =
                                LinearLayoutManager(activity)
                            sheetView.recyclerView.addItemDecoration(RecyclerSpace(7))
                        } else {
                            sheetView.recyclerView.adapter?.run {
                                (this as AccountAdapter).apply {
                                    list = it as ArrayList<InsModel>
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                dialog.setContentView(sheetView.root)
                dialog.show()

                // The sheet stays open while the add-account screen starts.
                sheetView.addAccount.setOnClickListener {
                    AnkoInternals.internalStartActivity(this, AddAccountActivity::class.java, arrayOf())
                }
                sheetView.logOut.setOnClickListener {
                    // Logging out finishes every activity in `liveActivity`, starts login, then
                    // closes the sheet and this activity.
                    BaseApplication.liveActivity.forEach {
                        it.finish()
                    }
                    AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
                    dialog.cancel()
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; true only between the end of `bindData` and `onDestroy`.
         */
        var isLive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isLive = false
    }
}
