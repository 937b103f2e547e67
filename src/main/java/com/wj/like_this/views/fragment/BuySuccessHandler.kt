/*
 * Runs after an order succeeds and logs an analytics event chosen by fragment.type, where 1 means
 * the follower event and any other value means the like event. It then refreshes user info with an
 * empty callback. If result.data.share is true it shares the award using the discount number, and
 * otherwise it claims the award as coins.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.FragmentActivity
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.getUserInfo

//购买成功：统计、刷新用户信息，再分享或领取金币
class BuySuccessHandler(
    private val fragment: BaseBuyFragment,
    private val model: GoodsModel
) : (RspSuccessModel<OrderResultModel>) -> Unit {
    override fun invoke(result: RspSuccessModel<OrderResultModel>) {
        fragment.firebaseAnalytics().logEvent(if (fragment.type == 1) "coin_buy_follower_success" else "coin_buy_like_success", null)
        fragment.activity?.getUserInfo { }
        if (result.data.share) fragment.share(result.data.award, true, model.discount_number.toInt())
        else fragment.getCoins(1, result.data.award)
    }
}
