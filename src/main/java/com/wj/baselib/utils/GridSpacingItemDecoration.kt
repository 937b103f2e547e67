package com.wj.baselib.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbViewUtil

/**
 * Even gaps of [spacing] dp between the cells of a grid of [spanCount] columns; with [includeEdge]
 * the outer edges get the same gap.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val px = AbViewUtil.dp2px(parent.context, spacing.toFloat())
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = px - column * px / spanCount
            outRect.right = (column + 1) * px / spanCount
            if (position < spanCount) outRect.top = px
            outRect.bottom = px
        } else {
            outRect.left = column * px / spanCount
            outRect.right = px - (column + 1) * px / spanCount
            if (position >= spanCount) outRect.top = px
        }
    }
}
