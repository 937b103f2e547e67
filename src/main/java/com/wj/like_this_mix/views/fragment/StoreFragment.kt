/*
 * Shows a store list of goods requested with viewModel.goodList(3) and lets the user buy an item
 * through Google Play billing. bindData registers the billing state listener, observes goodsList
 * to rebuild the list, and requests the goods again on pull-to-refresh. rechargeIfUserExists reads
 * the stored user on the IO dispatcher, then starts the purchase on the main thread with the order
 * number. PurchaseResultHandler picks the follow-up to an order result: a tip dialog, a share or a
 * coin refresh.
 */
package com.wj.like_this_mix.views.fragment

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this_mix.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogBuyCoinsTipBinding
import com.wj.like_this.databinding.FragmentStoreMBinding
import com.wj.like_this.utils.GooglePlayHelper
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.views.base.TaskBaseFragment
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import com.wj.like_this_mix.views.adapter.BuyCoinsMAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoreFragment : TaskBaseFragment() {
    /**
     * Lazy, so binding happens on first use; touching it before contentView is set throws on the
     * !!.
     */
    val binding by lazy {
        FragmentStoreMBinding.bind(contentView!!)
    }

    override fun getLayoutId(): Int = R.layout.fragment_store_m

    val viewModel by viewModels<GetFollowerViewModel>()
    override fun bindData() {
        // Billing is set up only while the fragment has an activity; otherwise no state listener
        // is registered.
        activity?.let { ac ->
            GooglePlayHelper.init.init(ac, object : GooglePlayHelper.OnRechargeStateListener {
                override fun onState(rechargeStateActivity: Activity?, msg: String?) {
                    // A failed or cancelled purchase closes the loading dialog. Any non-null msg
                    // shows the cancel toast, whatever its text; the activity must then be non-null.
                    DialogUtils.cancelLoading()
                    if (msg != null) rechargeStateActivity!!.showToastIcon(
                        1,
                        rechargeStateActivity.getString(R.string.cancel_payment)
                    )
                }

            })
        }
        binding.apply {
            viewModel.goodList(3)

            // Each non-empty emission replaces the adapter with a new one. A null or empty list
            // leaves the old adapter in place and shows the none view.
            viewModel.goodsList.observe(this@StoreFragment) { list ->
                if (!list.isNullOrEmpty()) {
                    recyclerView.adapter = BuyCoinsMAdapter().apply {
                        this.list = list
                        setOnItemClickListener(StoreFragmentBuyClickListener(this, this@StoreFragment))
                    }
                    recyclerView.layoutManager =
                        LinearLayoutManager(this@StoreFragment.activity)
                    // The guard stops repeated emissions from adding another 7-unit spacing
                    // decoration each time.
                    if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
                        RecyclerSpace(
                            7
                        )
                    )
                    none.visibility = View.GONE
                } else none.visibility = View.VISIBLE
                // This runs in both branches, so the refresh spinner stops after every result.
                refresh.isRefreshing = false
            }
            refresh.setOnRefreshListener {
                viewModel.goodList(3)
            }

        }
    }
    // Looks up the stored user, then starts the Google Play purchase for the created order
    internal fun rechargeIfUserExists(
        model: GoodsModel,
        response: RspSuccessModel<OrderResultModel>
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            // With no stored user the purchase is skipped silently.
            AppDatabase.db.userDao().getUserInfo()?.let { user ->
                lifecycleScope.launch(Dispatchers.Main) {
                    GooglePlayHelper.init.recharge(
                        model.product_id,
                        user.id.toString(),
                        response.data.order_no
                    )
                }
            }
        }
    }

    private fun showNetworkLowToast(context : Context) {
        DialogUtils.cancelLoading()
        context.showToastIcon(
            2,
            BaseApplication.mApplication!!.getString(com.wj.baselib.R.string.network_low)
        )
    }

    /**
     * Builds a tip dialog whose text puts coins in the first format slot and num in the second.
     * Characters 0 to coins.length are coloured red, so coins "4.99" colours the first four
     * characters; this matches the price only if the format starts with it.
     */
    fun buySuccess(coins: String, num: Int) {
        val binding = DialogBuyCoinsTipBinding.inflate(layoutInflater)
        val like = DialogUtils.commDialog(activity as Activity, binding.root)
        val cancel = View.OnClickListener { like.cancel() }
        binding.apply {
            text1.text = String.format(getString(R.string.buy_gods_tip), coins, num)
            Tools.changTextViewColor(
                text1,
                0,
                coins.length,
                resources.getColor(R.color.red)
            )
            ok.setOnClickListener {
                like.cancel()
                (activity as MainActivity).binding.container.getChildAt(1).performClick()
            }
            close.close.setOnClickListener(cancel)
        }

    }

    /**
     * Refreshes user info first, then takes exactly one branch. A type-3 result with guide set
     * shows buySuccess with the good's discount price and number, and good must be non-null there.
     * Otherwise a share result calls share with the award, and every other result calls getCoins.
     */
    internal class PurchaseResultHandler(private val fragment: StoreFragment) : (RspSuccessModel<OrderResultModel>) -> Unit {
        override fun invoke(response: RspSuccessModel<OrderResultModel>) {
            with(fragment) {
                requireActivity().getUserInfo {}
                if (response.data.type == 3 && response.data.guide) {
                    buySuccess(
                        response.data.good!!.discount_price,
                        response.data.good!!.discount_number
                    )
                } else if (response.data.share) {
                    share(response.data.award)

                } else {
                    getCoins {}
                }
            }
        }
    }

    /**
     * A stateless callback that only closes the loading dialog, usable wherever a () -> Unit is
     * expected.
     */
    internal object CancelLoadingAction: () -> Unit {
        override fun invoke() {
            DialogUtils.cancelLoading()
        }
    }
}
