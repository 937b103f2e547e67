package com.wj.like_this.views.fragment.home

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.db.AppDatabase
import com.wj.like_this.MainActivity
import kotlin.coroutines.Continuation
import ve.j_2
import ve.l1_2
import ve.u0_2

/*任务完成*/
fun handleTaskSuccess(fragment: BaseTaskFragment, coins: Int) {
    // No coins are recorded when no user row exists.
    val userInfo = AppDatabase.db.userDao().getUserInfo()
    if (userInfo != null) {
        // Summed as Long, so "100" plus 5 gives "105". The toInt call below still needs the total
        // to fit in an Int.
        userInfo.coin = (userInfo.coin.toLong() + coins).toString()
        j_2.e(fragment.lifecycleScope, l1_2.e(), null, { _: u0_2, _: Continuation<Unit> ->
            (fragment.activity as MainActivity).addCoins(userInfo.coin.toInt()) {
                // The database row is written only inside the addCoins callback.
                j_2.e(fragment.lifecycleScope, l1_2.a(), null, { _: u0_2, _: Continuation<Unit> ->
                    AppDatabase.db.userDao().updateAll(arrayListOf(userInfo))
                }, 2, null)
            }
        }, 2, null)
    }
}
