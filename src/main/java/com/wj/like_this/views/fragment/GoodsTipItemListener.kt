/*
 * On an item click, shows the tip view when the clicked adapter item has a non-null giveaway and
 * hides it otherwise; a null tip view means nothing changes.
 */
package com.wj.like_this.views.fragment

import android.view.View
import com.wj.baselib.data.GoodsModel
import com.wj.like_this.views.adapter.BaseBuyAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

//有赠品时显示提示
class GoodsTipItemListener(private val tip: View?, private val adapter: BaseBuyAdapter) :
    RecyerViewItemListener {
    override fun click(view: View, position: Int) {
        tip?.visibility =
            if ((adapter.list[position] as GoodsModel).giveaway != null) View.VISIBLE else View.GONE
    }
}
