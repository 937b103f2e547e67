/*
 * Runs the coin-collect animation: it first fixes the final balance, then starts one AnimManager
 * flight from each child of binding.coins to binding.coin. Each flight takes a random 500 to 2000
 * ms, so the coins land in no set order.
 */
package com.wj.like_this

import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.wj.like_this.databinding.ActivityMainBinding
import com.wj.like_this.utils.AnimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class AddCoinsRun(
    private val coinsAdd: Int?, private val activity: MainActivity,
    private val binding: ActivityMainBinding,
    private val success: (() -> Unit)?
) {

    operator fun invoke() {
        // Every listener of this run shares this counter, and it is set before any flight starts.
        val coinsCount = Ref.IntRef()
        // Coins of this run that have landed.
        val landed = Ref.IntRef()
        // With no coinsAdd, the balance loads from the database on IO before the coins fly.
        activity.lifecycleScope.launch {
            // A given coinsAdd becomes the final total as it is, so no database read happens and
            // the award text is not shown.
            coinsAdd?.let { coinsCount.element = it } ?: withContext(Dispatchers.IO) {
                AddCoinsLoad(coinsCount, activity, binding).invoke()
            }
            // The children are counted at launch. With zero children no flight starts and success
            // is never called.
            repeat(binding.coins.childCount) {
                AnimManager.Builder()
                    .with(activity)
                    .time((500L..2000).random())
                    .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                    .startView(binding.coins[it])
                    .endView(binding.coin)
                    .listener(
                        AddCoinsAnimListener(
                            binding,
                            it,
                            coinsCount,
                            landed,
                            success
                        )
                    )
                    .imageUrl(R.mipmap.pic_coin_small)
                    .build().startAnim()
            }
        }
    }

}
