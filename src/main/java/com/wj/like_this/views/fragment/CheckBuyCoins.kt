/*
 * Compares the stored user's coin balance with the goods' discounted price and, only when the
 * balance is short, fills in and shows the given tip dialog on the main thread. The dialog shows
 * the missing amount in red and the quantity on offer. Its OK button closes the dialog and clicks
 * the fourth child of the main activity's container.
 */
package com.wj.like_this.views.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.num2thousand
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogBuyLikeTipBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 检查购买金币数, 若金币数不足, 则进行提示
 */
internal fun checkBuyCoins(model: GoodsModel, fragment: BaseBuyFragment, binding: DialogBuyLikeTipBinding, type: Int, dialog: MyDialog) {
    // If no user info is stored, nothing is shown.
    AppDatabase.db.userDao().getUserInfo()?.let { userInfo ->
        if (userInfo.coin.toLong() < model.discount_price.toDouble()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                val onClick = View.OnClickListener { dialog.cancel() }
                // A Double minus a Long, so a price of 500 with 120 coins gives 380.0, and that
                // string is what num2thousand formats.
                val requiredCoins = model.discount_price.toDouble() - userInfo.coin.toLong()

                binding.apply {
                    ok.setOnClickListener {
                        dialog.cancel()
                        (fragment.activity as MainActivity).binding.container.getChildAt(3).performClick()
                    }
                    close.close.setOnClickListener(onClick)
                    text1.text = String.format(fragment.getString(R.string.buy_coins2), requiredCoins.toString().num2thousand())
                    // Colours text1 red from index 0 for as many characters as the formatted
                    // amount has.
                    Tools.changTextViewColor(text1, 0, requiredCoins.toString().num2thousand()!!.length, fragment.resources.getColor(R.color.red))
                    text.text = String.format(fragment.getString(if (type == 1) R.string.buy_coins else R.string.buy_coins1), model.discount_number.num2thousand())
                }

                dialog.show()
                with(DialogUtils) { dialog.setDialogWh() }
            }
        }
    }
}
