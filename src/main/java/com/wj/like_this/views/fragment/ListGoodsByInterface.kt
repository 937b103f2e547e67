/*
 * Picks list type 2 when the stored config's by_goods_interface key equals OPEN, and 1 otherwise
 * (including when no config exists). It then applies that type on the main thread.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun StoreFragment.listGoodsByInterface(goods: ArrayList<GoodsModel>) {
    val flag = AppDatabase.db.configDao().allInfo()?.getKey("by_goods_interface") == "OPEN"
    lifecycleScope.launch(Dispatchers.Main) {
        listType(if (flag) 2 else 1, goods)
    }
}
