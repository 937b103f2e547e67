/*
 * Reacts to a tap on a post in the list by logging an analytics event, then marks the confirm
 * button selected whenever the adapter's choice is not -1, the value for nothing chosen.
 */
package com.wj.like_this_mix.views.fragment

import android.view.View
import com.wj.like_this.databinding.FragmentGetLikeMBinding
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.views.adapter.PosAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

internal class GetLikeFragmentItemListener(
    private val fragment: GetLikeFragment,
    private val binding: FragmentGetLikeMBinding,
    private val adapter: PosAdapter
) : RecyerViewItemListener {
    override fun click(view: View, position: Int) {
        fragment.firebaseAnalytics().logEvent("tab_get_like_click_post", null)
        binding.ok.isSelected = adapter.choose != -1
    }
}
