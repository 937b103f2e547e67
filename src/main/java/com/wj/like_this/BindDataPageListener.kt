/*
 * A ViewPager2 page callback whose page-selection handler does nothing.
 */
package com.wj.like_this

import androidx.viewpager2.widget.ViewPager2

class BindDataPageListener : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
    }

}
