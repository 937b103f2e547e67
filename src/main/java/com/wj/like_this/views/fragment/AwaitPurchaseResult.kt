/*
 * Starts a recharge through GooglePlayHelper on the main thread, using the goods product id, the
 * stored user's id and the order number from the server. It then suspends the caller for ten
 * seconds and checks the fragment's payGo flag. If the flag is still false, it closes the loading
 * dialog and shows a connection error toast.
 */
package com.wj.like_this.views.fragment

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.OrderResultModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.utils.GooglePlayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun StoreFragment.awaitPurchaseResult(
    goods: GoodsModel,
    response: RspSuccessModel<OrderResultModel>
) {
    // With no stored user, no recharge is launched, but the timed payGo check below still runs.
    AppDatabase.db.userDao().getUserInfo()?.let {
        lifecycleScope.launch(Dispatchers.Main) {
            GooglePlayHelper.init.recharge(
                goods.product_id,
                it.id.toString(),
                response.data.order_no
            )
        }
    }
    // Report a connection error if the purchase has not gone through after 10 seconds
    delay(10000L)
    // payGo is read only once, after the delay, and nothing in this function sets it.
    if (!payGo) {
        lifecycleScope.launch(Dispatchers.Main) {
            DialogUtils.cancelLoading()
            requireActivity().showToastIcon(
                2,
                getString(com.wj.like_this.R.string.connect_error)
            )
        }
    }
}
