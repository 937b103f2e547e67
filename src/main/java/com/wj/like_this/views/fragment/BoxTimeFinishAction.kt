/*
 * Marks the countdown as finished by showing the closed-box image and the open_it label, which
 * GiftBoxClickListener checks before it opens the gift.
 */
package com.wj.like_this.views.fragment

import com.wj.like_this.R
import kotlinx.coroutines.CoroutineScope

class BoxTimeFinishAction(private val fragment: HomeFragment) {
    suspend operator fun invoke(scope:CoroutineScope){
        fragment.binding?.giftBox!!.image.setImageResource(R.mipmap.pic_box_home_nor)
        fragment.binding?.giftBox!!.desc.text = fragment.binding?.root!!.context.getString(R.string.open_it)
    }
}
