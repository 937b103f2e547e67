/*
 * Sets up the feedback screen: it colors the start of the tip text red and shows photos in a
 * three-column grid backed by AdapterPhoto.
 */
package com.wj.like_this_mix.views.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.obbevio.util.Tools
import com.wj.baselib.utils.GridSpacingItemDecoration
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityFeedbackBinding
import com.wj.like_this.views.adapter.AdapterPhoto
import com.wj.like_this.views.base.BaseActivity

/**
 * Desc : 反馈
 */

class FeedbackActivity : BaseActivity() {

    lateinit var binding: ActivityFeedbackBinding

    override fun getLayoutId() = R.layout.activity_feedback

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.feedback)
        binding = ActivityFeedbackBinding.bind(contentView)

        // Colors the span of the tip text from index 0 to 1 red.
        Tools.changTextViewColor(binding.tip, 0, 1, resources.getColor(R.color.red))

        binding.photos.adapter = AdapterPhoto()
        binding.photos.layoutManager = GridLayoutManager(activity, 3)
        // The decoration is given the same column count, 3, as the layout manager above, so the
        // spacing lines up with the grid's columns.
        binding.photos.addItemDecoration(GridSpacingItemDecoration(3, 10, false))
    }
}
