/*
 * Turns a failed purchase into user feedback. If the error message is a JSON object with
 * need_coins, the coin count and the good's discount price go to the owner fragment's unCoin.
 * Otherwise the code and text are shown on the owner's activity.
 */
package com.wj.like_this.views.fragment

import com.wj.like_this.utils.showHttpCode
import org.json.JSONObject

/**
 * 购买失败回调
 */
internal class BuyFailHandler(private val owner: BaseBuyFragment) : (Int, String?, Throwable?) -> Unit {

    override fun invoke(
        code: Int,
        text: String?,
        error: Throwable?
    ) {
        // Codes 2000 and 3000 always take the plain display branch, even when an error is present.
        if (error != null && code != 2000 && code != 3000) {
            if (error.message.orEmpty().startsWith("{")) {
                val json = JSONObject(error.message!!)
                // If the JSON has no need_coins, neither unCoin nor showHttpCode is called.
                if (json.has("need_coins")) {
                    val coins = json.getInt("need_coins")
                    val price = json.getJSONObject("good").getString("discount_price")
                    owner.unCoin(coins, price)
                }
            } else {
                owner.activity?.showHttpCode(code, text.orEmpty())
            }
        } else {
            owner.activity?.showHttpCode(code, text.orEmpty())
        }
    }

}
