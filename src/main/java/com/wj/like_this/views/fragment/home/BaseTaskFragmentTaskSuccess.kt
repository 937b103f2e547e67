/*
 * Adds a finished task's coins to the stored user, shows the new total through MainActivity, and
 * only after that writes the record back to the database.
 */
package com.wj.like_this.views.fragment.home

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.db.AppDatabase
import com.wj.like_this.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*任务完成*/
fun handleTaskSuccess(fragment: BaseTaskFragment, coins: Int) {
    val userInfo = AppDatabase.db.userDao().getUserInfo()
    if (userInfo != null) {
        // Coins are stored as text, so "150" plus 20 becomes "170".
        userInfo.coin = (userInfo.coin.toLong() + coins).toString()
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            (fragment.activity as MainActivity).addCoins(userInfo.coin.toInt()) {
                // The save runs in the callback, so the database is updated only once addCoins
                // invokes it.
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    AppDatabase.db.userDao().updateAll(arrayListOf(userInfo))
                }
            }
        }
    }
}
