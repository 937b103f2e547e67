/*
 * Reads the stored user's coin balance into the shared counter before any coins fly. When the
 * config list holds a task_buy_flow_award value, the counter shows the balance minus that award.
 */
package com.wj.like_this

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.ktutils.isNull
import com.wj.like_this.databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AddCoinsLoad(
    private val coinsCount: Ref.IntRef, private val activity: MainActivity, private val binding: ActivityMainBinding
) {

    suspend operator fun invoke() {
        // With no user record, coinsCount stays 0 and the text is left as it is.
        AppDatabase.db.userDao().getUserInfo()?.let {
            coinsCount.element = it.coin.toInt()
            AppDatabase.db.configDao().allInfo()?.let { list ->
                val s = list.getKey("task_buy_flow_award")
                if (!s.isNull()) {
                    // This method runs under AddCoinsRun's IO context, so the text is set on Main.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        AddCoinsSetText(
                            binding, coinsCount, s
                        )()
                    }
                }
            }
        }
        delay(100)
    }

}
