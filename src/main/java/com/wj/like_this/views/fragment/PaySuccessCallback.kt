/*
 * Handles a successful order for one goods item. It logs plan_a_buy_success twice, once with the
 * product id and once without parameters. It then requests fresh user info and runs exactly one
 * follow-up on the fragment.
 */
package com.wj.like_this.views.fragment

import android.os.Bundle
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.getUserInfo

class PaySuccessCallback(
    private val fragment: StoreFragment,
    private val goods: GoodsModel
) : (RspSuccessModel<OrderResultModel>) -> Unit {
    override fun invoke(it: RspSuccessModel<OrderResultModel>) {
        fragment.firebaseAnalytics().logEvent("plan_a_buy_success", Bundle().apply {
            putString("productid", goods.product_id)
        })
        fragment.firebaseAnalytics().logEvent("plan_a_buy_success", null)
        fragment.requireActivity().getUserInfo(success = { })
        // A type 3 order with guide set calls buySuccess when the attached good's type is 1, and
        // buySuccess1 otherwise. In this branch good must be non-null, or the !! throws.
        if (it.data.type == 3 && it.data.guide) {
            if (it.data.good!!.type == 1) {
                fragment.buySuccess(
                    it.data.good!!.discount_price,
                    it.data.good!!.discount_number
                )
            } else {
                fragment.buySuccess1(
                    it.data.good!!.discount_price,
                    it.data.good!!.discount_number
                )
            }
        } else if (it.data.share) {
            fragment.share(it.data.award)
        } else {
            fragment.getCoins { }
        }
    }
}
