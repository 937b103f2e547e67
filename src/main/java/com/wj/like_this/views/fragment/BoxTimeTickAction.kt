/*
 * Updates the gift box on each countdown tick, showing the remaining time and the opened-box
 * image.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.utils.toDate2
import com.wj.like_this.R
import kotlinx.coroutines.CoroutineScope

class BoxTimeTickAction(private val fragment: HomeFragment,private val millisUntilFinished: Long) {
    suspend operator fun invoke(scope:CoroutineScope){
        // Milliseconds are cut to whole seconds first, so 5999 ms shows as 5.
        fragment.binding?.giftBox!!.desc.text = (millisUntilFinished / 1000).toDate2()
        fragment.binding?.giftBox!!.image.setImageResource(R.mipmap.pic_box_home_opened)
    }
}
