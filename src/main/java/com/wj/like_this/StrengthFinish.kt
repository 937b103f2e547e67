/*
 * Adds one strength point to the default account when a countdown ends, keeps the value at most
 * 100, saves the account, then asks the view model to reload it.
 */
package com.wj.like_this

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.wj.baselib.data.db.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 时间缩减完成后，给对应人增加1点体力
 */
internal suspend fun MainActivity.strengthFinish() {
    AppDatabase.db.insDao().getDefaultAccountInfo()?.let { it ->
        if (it.strength < 100) {
            // For example, 99 becomes 100 here, and the next finish then takes the capped branch.
            it.strength += 1
            AppDatabase.db.insDao().updateAll(arrayListOf(it))
        } else {
            //大于时，不再增加
            it.strength = 100
            AppDatabase.db.insDao().updateAll(arrayListOf(it))

            // Hiding the timer view is posted to the main dispatcher because it changes a view.
            GlobalScope.launch(Dispatchers.Main) {
                binding.time.isVisible = false
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            //本地数据更新后尝试刷新
            viewModel.refreshAccount(arrayListOf(it.id))
        }
    }
}
