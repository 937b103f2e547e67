/*
 * Handles a tab click by making the clicked tab the only selected child of binding.container and
 * moving the pager to its position.
 */
package com.wj.like_this

import android.view.View
import com.wj.like_this.databinding.ActivityMainBinding
import com.wj.like_this.views.base.BaseFragment

class TabClickHandler(
    private val binding: ActivityMainBinding,
    private val activity: MainActivity
) : (Int, View) -> Unit {

    override fun invoke(position: Int, click: View) {
        // Clicking the tab that is already selected does nothing.
        if (click.isSelected)
            return
        repeat(binding.container.childCount) {
            binding.container.getChildAt(it).isSelected = false
        }
        click.isSelected = true

        if (binding.viewPagers.currentItem != position) {
            (activity.fragments[binding.viewPagers.currentItem] as BaseFragment).onPause()
            binding.viewPagers.setCurrentItem(position, true)
        }
    }

}
