package com.wj.like_this.views.fragment

import android.app.Activity
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.setOnClick
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogShareTipBinding
import com.wj.like_this.utils.share

/**
 * Page 1 of MainActivity: buy followers for the default account. The packages (goodsList type 1)
 * and the order (orderCreate) go through BaseBuyFragment.
 */
class GetFollowerFragment : BaseBuyFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_get_follower

    override fun bindData() {
        type = 1
        val root = contentView!!
        root.findViewById<View>(R.id.ok)!!.setOnClick { buy(root) }
        root.findViewById<SwipeRefreshLayout>(R.id.refresh)!!.setOnRefreshListener { viewModel.goodList(type) }
        viewModel.goodsList.observe(this) { bindGoodList(root, it) }
        viewModel.goodList(type)
    }

    override fun onResume() {
        super.onResume()
        // Same coin prompt as the likes page, shown while isShowTip is unset.
        if (!isShowTip) goBuyCoins(1)
    }

    /**
     * After a purchase that earns a share reward: the share dialog, whose OK shares a random
     * server text (share type 3).
     */
    override fun share(coins: String, textShow: Boolean, getCount: Int) {
        val bindingShareDialog = DialogShareTipBinding.inflate(layoutInflater)
        val dialog = DialogUtils.commDialog(activity as Activity, bindingShareDialog.root)
        bindingShareDialog.count.text = String.format(getString(R.string.share_tip4), getCount)
        bindingShareDialog.text1.text = String.format(getString(R.string.share_tip3), coins)
        bindingShareDialog.ok.setOnClickListener {
            Api.share.post<RspSuccessModel<ArrayList<String>>>(OhHttpParams().put("type", 3).put("terminal", "android"), {
                if (!it.data.isNullOrEmpty()) requireActivity().share(getString(R.string.app_name), it.data.random())
            })
            dialog.cancel()
        }
        bindingShareDialog.close.close.setOnClickListener { dialog.cancel() }
    }

    companion object {
        /** Set from the user's not_buy_too_long_by_guide, and once the buy-coins prompt has shown. */
        var isShowTip = false
    }
}
