/*
 * Shows the balance as it was before the award, as coinsCount minus s, formatted by num2thousand.
 * For example, 1500 and "300" give 1200.
 */
package com.wj.like_this

import com.wj.baselib.utils.num2thousand
import com.wj.like_this.databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref

class AddCoinsSetText(
    private val binding: ActivityMainBinding,
    private val coinsCount: Ref.IntRef,
    private val s: String
) {

    operator fun invoke() {
        binding.coin.text = (coinsCount.element - s.toInt()).toString().num2thousand()
    }

}
