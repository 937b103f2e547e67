/*
 * Advances a banner countdown by one 100 ms tick: it posts a display update to the fragment's
 * main-thread scope, waits, then calls whatever callback start currently holds.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun runBannerCountdown(fragment: StoreFragment, start: Ref.ObjectRef<(()->Unit)?>){
    //改变倒计时状态
    fragment.lifecycleScope.launch(Dispatchers.Main) {
        fragment.bannerChoose?.run {
            // Ten ticks make one second: at timeCount 10 the end timestamp drops by 1 and the
            // count resets to 0, then rises to 1, so the next drop comes ten calls later.
            if (fragment.timeCount == 10) {//每100毫秒一跳，跳10次约1秒，结束时间减1
                activity_end_time_timestamp -= 1
                fragment.timeCount = 0
            }
            fragment.timeCount++
            with(fragment) { binding?.bannerTime!!.setDate(this@run) }
        }
    }
    // The delay runs in the calling coroutine, not in the launched block, so the UI update is only
    // queued before the wait.
    delay(100)
    start.element?.invoke()
}
