/*
 * Shows the remaining countdown in whole seconds, formatted, followed by " +1".
 */
package com.wj.like_this

import androidx.core.view.isVisible

import com.wj.baselib.utils.toDate2

internal suspend fun MainActivity.strengthTick(millisUntilFinished: Long) {
binding.run {
    /**
     * 时间格式化
     */
    time.isVisible = true
    time.text = (millisUntilFinished / 1000).toDate2() + " +1"
}
}
