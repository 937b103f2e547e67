/*
 * Shows two history lists as swipeable pages under a tab strip. bindData fills the title list,
 * binds the inflated content view, gives ViewPager2 an adapter over the two prebuilt
 * HistoryLikeFollowFragment pages, and links tabs to pages through TabLayoutMediator, which labels
 * tab n with titles[n].
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obbevio.view.weight.RecyclerSpace
import com.google.android.material.tabs.TabLayoutMediator
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentHistoryBinding
import com.wj.like_this.views.base.BaseFragment

class HistoryFragment : BaseFragment() {

    private val fragments = arrayListOf(
        HistoryLikeFollowFragment(1),
        HistoryLikeFollowFragment(2)
    )
    private lateinit var titles: ArrayList<String>

    override fun getLayoutId() = R.layout.fragment_history
    var binding: FragmentHistoryBinding? = null

    override fun bindData() {
        // Must run before attach(), because the mediator callback reads titles by page position,
        // so the first tab gets the follows string.
        titles = arrayListOf(getString(R.string.follows), getString(R.string.likes))
        // Throws if contentView is still null when bindData runs.
        binding = FragmentHistoryBinding.bind(contentView!!).also {
            it.viewPagers.adapter = object : FragmentStateAdapter(this@HistoryFragment) {
                override fun createFragment(position: Int): Fragment = fragments[position]
                override fun getItemCount() = fragments.size
            }
            it.viewPagers.offscreenPageLimit = 1
            it.viewPagers.addItemDecoration(RecyclerSpace(10))
            TabLayoutMediator(
                it.tabLayout, it.viewPagers, true, true
            ) { tab, position ->
                // consume long clicks on the tab's view
                tab.view.setOnLongClickListener { true }
                tab.setCustomView(R.layout.home_tab_item_layout)
                tab.setContentDescription("")
                tab.setText(titles[position])
            }.attach()
        }
    }
}
