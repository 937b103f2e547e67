/*
 * Returns the energy panel to its empty state: timer hidden, zero energy and progress, default
 * images.
 */
package com.wj.like_this

import android.view.View

internal fun resetEnergyViews(
    activity: MainActivity
) {
    activity.binding.run {
        time.visibility = View.GONE
        energy.text = "0"
        progress.progress = 0
        image.setImageResource(R.drawable.ic_pic_energy_yellow)
        icon.setImageResource(R.drawable.ic_pic_avator_big)
    }
}
