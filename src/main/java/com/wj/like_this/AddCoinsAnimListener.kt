/*
 * Runs each coin's flight events: when a flight begins the row of source coins is hidden, and when
 * it lands the counter view bounces. Every coin of a run shares the landed and coinsCount refs
 * that AddCoinsRun creates.
 */
package com.wj.like_this

import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import com.wj.like_this.databinding.ActivityMainBinding
import com.wj.like_this.utils.AnimManager
import kotlin.jvm.internal.Ref

class AddCoinsAnimListener(
    private val binding: ActivityMainBinding, private val index: Int,
    private val coinsCount: Ref.IntRef,
    private val landed: Ref.IntRef,
    private val success: (() -> Unit)?
) : AnimManager.AnimListener {

    override fun setAnimBegin(anim: AnimManager?) {
        binding.coins.visibility = View.GONE
    }

    override fun setAnimEnd(anim: AnimManager?) {
        // The counter view starts 20 pixels below its place and bounces back over 700 ms, once for
        // each coin that lands.
        TranslateAnimation(
            0f, 0f, 20f, 0f
        ).apply {
            interpolator = BounceInterpolator()
            duration = 700
            binding.coin.startAnimation(this)
        }
        // Only the coin that lands last shows the total and calls success.
        if (++landed.element == binding.coins.childCount) {
            binding.coin.text = coinsCount.element.toString()
            success?.invoke()
        }
    }

}
