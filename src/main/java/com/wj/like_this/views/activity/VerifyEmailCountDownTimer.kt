/*
 * Wraps an Android CountDownTimer that ticks once a second. Each tick passes the whole seconds
 * left to a callback, and the finish calls another; both run on the main dispatcher.
 */
package com.wj.like_this.views.activity

import android.os.CountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 每秒回调一次剩余秒数，回调都切到主线程执行。
 */
class VerifyEmailCountDownTimer(
    private val onTickCallback: (Long) -> Unit,
    private val onFinishCallback: () -> Unit,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Adds one so the count rounds up: 59500 ms left gives 59 + 1 = 60.
        GlobalScope.launch(Dispatchers.Main) { onTickCallback((millisUntilFinished / 1000) + 1) }
    }

    override fun onFinish() {
        GlobalScope.launch(Dispatchers.Main) { onFinishCallback() }
    }
}
