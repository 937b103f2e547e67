/*
 * Handles taps on the gift box: it opens the gift when the label reads open_it, and otherwise
 * shows a has_open toast.
 */
package com.wj.like_this.views.fragment

import android.view.View
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentHomeBinding

class GiftBoxClickListener(private val binding: FragmentHomeBinding,private val fragment: HomeFragment): (View) -> Unit{
    override fun invoke(it: View) {
        // Taps while the gift view is being dragged are ignored, so ending a drag does not open
        // the box.
        if (!binding.gift.isDrag) {
            if (binding.giftBox.desc.text == fragment.getString(R.string.open_it)) {
                fragment.openGift()
            } else if (binding.giftBox.desc.text != fragment.getString(R.string.open_it)) {
                fragment.requireActivity().showToastIcon(1, fragment.getString(R.string.has_open))
            }
        }
    }
}
