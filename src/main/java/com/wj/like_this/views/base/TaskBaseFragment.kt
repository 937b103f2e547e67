/*
 * Dialog helpers for fragments. Each call inflates its own binding, wraps the root with
 * DialogUtils.commDialog, fills in the texts and wires buttons that cancel that dialog. getCoins
 * also runs the caller's callback after cancelling on ok, while share and unCoin only dismiss. All
 * three read activity!!, so they throw if the fragment is not attached.
 */
package com.wj.like_this.views.base

import android.view.View
import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogGetCoinsSuccessBinding
import com.wj.like_this.databinding.DialogShareTipBinding
import com.wj.like_this.databinding.DialogUnCoinsBinding

abstract class TaskBaseFragment : BaseFragment() {

    fun getCoins(okClick: () -> Unit) {
        DialogGetCoinsSuccessBinding.inflate(layoutInflater).apply {
            val dialog = DialogUtils.commDialog(activity!!, root)
            // The close button only cancels the dialog; ok also runs okClick.
            val listener = View.OnClickListener {
                dialog.cancel()
            }
            text1.text = getString(R.string.buy_success)

            ok.setOnClickListener {
                dialog.cancel()
                okClick()
            }
            close.close.setOnClickListener(listener)
        }
    }

    fun share(price: String) {
        DialogShareTipBinding.inflate(layoutInflater).apply {
            val dialog = DialogUtils.commDialog(activity!!, root)
            val listener = View.OnClickListener {
                dialog.cancel()
            }
            // price fills the placeholder in share_tip3 through String.format.
            text1.text = String.format(getString(R.string.share_tip3), price)

            ok.setOnClickListener(listener)
            close.close.setOnClickListener(listener)
        }
    }

    fun unCoin(price: String) {
        DialogUnCoinsBinding.inflate(layoutInflater).apply {
            val dialog = DialogUtils.commDialog(activity!!, root)
            val listener = View.OnClickListener {
                dialog.cancel()
            }

            // The same price goes into both the message and the ok button text.
            text1.text = String.format(getString(R.string.coins_needed), price)
            ok.text = String.format(getString(R.string.buy_now), price)

            ok.setOnClickListener(listener)
            close.close.setOnClickListener(listener)

        }
    }


}
