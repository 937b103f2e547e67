/*
 * Shows an account's avatar and strength, turns strength over max into a percent for the bar and
 * image, and starts or stops strength updates from it.
 */
package com.wj.like_this

import android.view.View
import com.obbevio.util.AbDoubleTool
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.InsModel
import com.wj.baselib.utils.intoImage

internal fun updateProgress(
    activity: MainActivity,
    model: InsModel,
    max: Int
) {
    activity.binding.run {
        val url = model.account_head_img
        if (url != null) url.intoImage(
            icon,
            RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big),
        )
        energy.text = "${model.strength}"
        // Strength 45 of max 150 gives 30, which picks the second image since 30 is not below 30;
        // max 0 keeps the old bar value.
        if (max != 0) progress.progress = AbDoubleTool.mul(
            AbDoubleTool.div(model.strength.toDouble(), max.toDouble()),
            100.0
        ).toInt()
        image.setImageResource(
            if (progress.progress < 30) R.drawable.ic_pic_energy_yellow else R.drawable.ic_pic_energy_yellow_black
        )
        // isSelected marks updateStrength as started, so it runs once; at 100 the timer hides and
        // the job is cancelled.
        if (!progress.isSelected && progress.progress < 100) {
            activity.updateStrength()
            progress.isSelected = true
        } else if (progress.progress >= 100) {
            time.visibility = View.INVISIBLE
            activity.job?.cancel()
        }
    }
}
