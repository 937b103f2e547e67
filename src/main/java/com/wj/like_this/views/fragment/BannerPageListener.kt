/*
 * Keeps the store fragment's bannerChoose in step with the selected banner page. Each selection
 * stores the banner at that position and passes it to the bannerTime view. Scroll callbacks do
 * nothing.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.BannerModel
import com.wj.like_this.databinding.FragmentStoreBinding
import com.youth.banner.listener.OnPageChangeListener

class BannerPageListener(
    private val fragment: StoreFragment,
    private val banners: ArrayList<BannerModel>,
    private val binding: FragmentStoreBinding
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.bannerChoose = banners[position]
        with(fragment) { this@BannerPageListener.binding.bannerTime.setDate(bannerChoose!!) }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
