/*
 * Holds a shared goods list and selected index choose, but does not override getItemCount.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.GoodsModel
import com.wj.ui.base.BaseAdapter

open class BuyAdapter : BaseAdapter() {

    var list: ArrayList<GoodsModel> = ArrayList()

    var choose: Int = 0
}
