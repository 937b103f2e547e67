/*
 * On any payment failure, hands the goods' discount price to the store fragment's unCoin.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.GoodsModel

internal class PayFailHandler(
    private val fragment: StoreFragment,
    private val model: GoodsModel
) : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        fragment.unCoin(model.discount_price)
    }
}
