package com.wj.like_this

import com.wj.baselib.data.InsModel

/**
 * 对体力进行检测，如果已存在时间，同步过去
 *
 * 如果时间不存在
 * 且体力值小于max，直接开始计算
 * 否则取消计时
 * @param model InsModel?
 * @param mainActivity MainActivity
 * @param max String?
 */
internal fun updateStrengthCheck(model: InsModel?, mainActivity: MainActivity, max: String?) {
    // An existing countdown takes precedence and is resumed with its remaining time.
    if (model != null && model.strength_up_timestamp_countdown > 0) {
        mainActivity.strengthLength(model.strength_up_timestamp_countdown)
    } else if (model != null && max != null && model.strength < max.toInt()) {
        // A full countdown starts only below max, and max must parse as an Int.
        mainActivity.strengthLength(mainActivity.strengthTime)
    } else {
        // A null model, null max or full strength cancels the running job.
        mainActivity.job?.cancel()
    }
}
