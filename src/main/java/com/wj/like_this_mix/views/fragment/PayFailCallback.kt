/*
 * On any purchase failure, ignores the reported details and calls the fragment's unCoin with the
 * item's discount price.
 */
package com.wj.like_this_mix.views.fragment

import com.wj.baselib.data.GoodsModel

class PayFailCallback(
    private val fragment: StoreFragment,
    private val model: GoodsModel,
) : (Int, String?, Throwable?) -> Unit {

    override fun invoke(code: Int, message: String?, error: Throwable?) {
        fragment.unCoin(model.discount_price)
    }
}
