/*
 * Handles the buy click: when the adapter holds a valid selection, it shows a loading dialog on
 * the fragment's activity and runs buyCoins off the main thread in the fragment's lifecycle scope.
 */
package com.wj.like_this_mix.views.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.utils.DialogUtils
import com.wj.like_this_mix.views.adapter.BuyCoinsMAdapter
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StoreFragmentBuyClickListener(
    private val adapter: BuyCoinsMAdapter,
    private val fragment: StoreFragment
) : RecyerViewItemListener {
    override fun click(view: View, position: Int) {
        // A choose of -1 means nothing is selected; an index past the list end is ignored as well.
        if (adapter.choose != -1 && adapter.choose <= adapter.list.size - 1) {
            val item = adapter.list[adapter.choose] as GoodsModel
            fragment.activity?.let { DialogUtils.loading(it) }
            fragment.lifecycleScope.launch(Dispatchers.Default) { buyCoins(item, fragment) }
        }
    }
}
