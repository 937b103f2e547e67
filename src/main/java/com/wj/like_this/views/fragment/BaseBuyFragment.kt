/*
 * Sells followers or likes by binding a goods list into a selectable RecyclerView adapter,
 * checking the selection before a purchase, and opening the coin dialogs. The `type` field picks
 * the flow: 1 uses AddFollowerAdapter and needs only a chosen item, while any other value uses
 * AddLikeAdapter and also needs a stored "post id". bindGoodList must run on a root before buy,
 * because buy reads the adapter that bindGoodList installs. A purchase reads the default account
 * from the database on a background dispatcher, then calls buyRequest or showAddAccountTip on the
 * main dispatcher.
 */
package com.wj.like_this.views.fragment

import android.app.Activity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.view.weight.RecyclerSpace
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.showToastIcon
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.WjSP
import com.wj.ktutils.http
import com.wj.ktutils.isNull
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogBuyLikeTipBinding
import com.wj.like_this.databinding.DialogGetCoinsSuccessBinding
import com.wj.like_this.databinding.DialogSelectPotBinding
import com.wj.like_this.databinding.DialogUnCoinsBinding
import com.wj.like_this.views.adapter.AddFollowerAdapter
import com.wj.like_this.views.adapter.AddLikeAdapter
import com.wj.like_this.views.adapter.BaseBuyAdapter
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseBuyFragment : BaseFragment() {

    val viewModel by viewModels<GetFollowerViewModel>()
    /**
     * 1 selects the follower adapter and checks; other values select the like ones. The `type`
     * parameters of getCoins and goBuyCoins shadow this field.
     */
    var type = 1

    fun bindGoodList(root: View, goodList: ArrayList<GoodsModel>?) {
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!
        val none = root.findViewById<View>(R.id.none)!!
        val tip = root.findViewById<View>(R.id.tip)!!
        val ok = root.findViewById<View>(R.id.ok)!!
        val refresh = root.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        if (!goodList.isNullOrEmpty()) {
            // The adapter is built once per RecyclerView, so later calls keep its click listener
            // and only swap the list and call notifyDataSetChanged.
            if (recyclerView.adapter == null) {
                val adapter = if (type == 1) AddFollowerAdapter() else AddLikeAdapter()
                adapter.list = goodList
                adapter.setOnItemClickListener(GoodsTipItemListener(tip, adapter))
                // Calls the new listener once, with the ok view and position 0, before the adapter
                // is attached.
                adapter.onItemClickListener?.click(ok, 0)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(activity)
                // After an empty list has set the adapter to null, the adapter is rebuilt; this
                // check keeps the spacing decoration from being added twice.
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(RecyclerSpace(7))
            } else {
                recyclerView.adapter?.let {
                    (it as BaseBuyAdapter).list = goodList
                    it.notifyDataSetChanged()
                }
            }
            // The first item flagged is_default == 1 becomes the choice; flags [0, 1, 1] give
            // choose = 1. With no flag, choose keeps its previous value.
            for (i in goodList.indices) {
                if (goodList[i].is_default == 1) {
                    (recyclerView.adapter as BaseBuyAdapter?)?.choose = i
                    break
                }
            }
            none.visibility = View.GONE
        } else {
            none.visibility = View.VISIBLE
            // Dropping the adapter means the next non-empty list builds a fresh one through the
            // branch above.
            recyclerView.adapter = null
        }
        // The refresh spinner is stopped in both the empty and the non-empty case.
        refresh.isRefreshing = false
    }

    abstract fun share(coins: String, textShow: Boolean, getCount: Int)

    fun buy(root: View) {
        (root.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as BaseBuyAdapter?)?.let adapter@{ adapter ->
            if (type == 1) {
                // -1 means nothing is chosen; the upper bound rejects a stale choice after the
                // list shrank, e.g. choose 3 with 3 items.
                if (adapter.choose == -1 || adapter.choose > adapter.list.size - 1) {
                    requireActivity().showToastIcon(2, getString(R.string.please_select1))
                    return
                }
            } else {
                // The like flow also rejects a missing "post id" in WjSP, and answers with the
                // select-post dialog instead of a toast.
                if (adapter.choose == -1 || adapter.choose > adapter.list.size - 1 || WjSP.instance.getValues(
                        "post id",
                        ""
                    ).isNull()
                ) {
                    selectPosTip()
                    return
                }
            }
            // The checks above keep this index inside the list.
            val goodsModel = adapter.list[adapter.choose] as GoodsModel
            DialogUtils.loading(requireActivity())
            // The database read runs on Dispatchers.Default; the follow-up UI calls are started as
            // new launches on Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Default) {
                val account = AppDatabase.db.insDao().getDefaultAccountInfo()
                if (account != null) {
                    // An account whose account_state is 4 ends the purchase with the ins_error
                    // toast.
                    if (account.account_state == 4) {
                        requireActivity().showToastIcon(
                                1,
                                getString(R.string.ins_error)
                        )
                        return@launch
                    }
                    lifecycleScope.launch(Dispatchers.Main) { buyRequest(account, this@BaseBuyFragment, goodsModel) }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) { showAddAccountTip(this@BaseBuyFragment) }
                }
            }
        }
    }

    fun getCoins(type: Int, coins: String) {
        val viewBinding =
            DialogGetCoinsSuccessBinding.inflate(layoutInflater)
        val dialog =
            DialogUtils.commDialog(
                activity as Activity,
                viewBinding.root
            )
        val cancel = View.OnClickListener {
            dialog.cancel()
        }
        // A type of 1 picks buy_success, and any other value picks buy_success1; coins fills the
        // format slot.
        viewBinding.text1.text = String.format(getString(if (type == 1) R.string.buy_success else R.string.buy_success1), coins)
        // Besides closing, this clicks child 4 of the MainActivity container and sets page 0 of
        // fragments[4]'s pager without animation. It casts context to MainActivity and
        // fragments[4] to HistoryFragment, so any other host throws.
        viewBinding.ok.setOnClickListener {
            dialog.cancel()
            ((context as MainActivity).activity as MainActivity).binding.container.getChildAt(
                    4
            ).performClick()
            ((context as MainActivity).fragments[4] as HistoryFragment).binding?.viewPagers!!.setCurrentItem(
                    0,
                    false
            )
        }
        viewBinding.close.close.setOnClickListener(cancel)
    }

    /**
     * 去购买更多金币
     */
    fun goBuyCoins(type: Int) {
        // Sets a static flag shared with GetFollowerFragment before the goods request starts.
        GetFollowerFragment.isShowTip = true
        val viewBinding =
            DialogBuyLikeTipBinding.inflate(layoutInflater)
        val dialog =
            DialogUtils.commDialog(activity as Activity, viewBinding.root, false)
        // Requests a single goods entry (type 1, platform Android, limit 1). Only list[0] goes to
        // checkBuyCoins, and an empty list leaves the dialog as it is.
        http(BaseBuyRequestConfig(Api.goodsList, "", HttpRequests.POST, OhHttpParams().put("type", 1)
            .put("platform", "Android").put("limit", 1), null, null) { it: RspSuccessModel<PageModel<GoodsModel>> ->
            if (!it.data.list.isNullOrEmpty()) {
                lifecycleScope.launch(Dispatchers.Default) { checkBuyCoins(it.data.list[0], this@BaseBuyFragment, viewBinding, type, dialog) }
            }
        })
    }


    fun unCoin(num: Int, price: String) {
        val viewBinding =
            DialogUnCoinsBinding.inflate(layoutInflater)
        val dialog =
            DialogUtils.commDialog(activity as Activity, viewBinding.root)
        val cancel = View.OnClickListener {
            dialog.cancel()
        }
        // The coin count is grouped by num2thousand before it is put into coins_needed.
        viewBinding.text1.text = String.format(getString(R.string.coins_needed), num.toString().num2thousand())
        viewBinding.ok.text = String.format(getString(R.string.buy_now), price)
        // Tapping the container posts price under "choose_good" on WjEventBus, then closes the
        // dialog.
        viewBinding.container.setOnClickListener {
            WjEventBus.getInit().post("choose_good", price)
            dialog.cancel()
        }
        viewBinding.close.close.setOnClickListener(cancel)
    }

    private fun selectPosTip() {
        val viewBinding =
            DialogSelectPotBinding.inflate(layoutInflater)
        val dialog =
            DialogUtils.commDialog(
                activity as Activity,
                viewBinding.root
            )
        val cancel = View.OnClickListener {
            dialog.cancel()
        }
        // SelectPosTipAction receives the binding and the cancel listener and runs as the
        // coroutine body on Dispatchers.Default.
        lifecycleScope.launch(Dispatchers.Default, block = SelectPosTipAction(viewBinding, cancel))
        viewBinding.close.close.setOnClickListener(cancel)
    }

    /**
     * Returns 0 in this class; subclasses can override it.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun bindData() {
    }

}
