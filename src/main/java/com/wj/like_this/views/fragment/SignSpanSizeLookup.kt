/*
 * Gives the last sign-in item 3 grid spans; with 7 items, position 6 takes 3 and positions 0–5
 * take 1.
 */
package com.wj.like_this.views.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.wj.like_this.views.adapter.AdapterSign

// 每日签到列表：最后一条占 3 格，其余占 1 格
class SignSpanSizeLookup(private val adapter: AdapterSign) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (position == adapter.getList().size - 1) 3 else 1
}
