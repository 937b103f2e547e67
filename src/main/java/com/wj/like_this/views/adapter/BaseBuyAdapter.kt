/*
 * Base adapter over a GoodsModel list, sized by that list, with a selected index choose.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.GoodsModel
import com.wj.ui.base.BaseAdapter

open class BaseBuyAdapter : BaseAdapter() {

    var list: ArrayList<GoodsModel> = ArrayList()

    var choose = 0

    override fun getItemCount() = list.size

}
