/*
 * Binds each GoodsModel to a coin-pack row showing discount_number as the amount, an optional
 * bonus line, the price and an optional label, with a hot frame for some items. Only the price
 * view takes clicks. A tap logs plan_a_buy_success with the product_id, records the position in
 * choose, passes the view and position to onItemClickListener, then redraws every row so selection
 * follows choose.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.setOnClick
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterBuyCoins1Binding
import com.wj.ui.base.viewhoder.CustomVhoder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class BuyCoinsAdapter1 : BuyAdapter() {

    /**
     * Declared here because BuyAdapter does not override getItemCount.
     */
    override fun getItemCount() = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = list[position]
        // A null giveaway counts as a bonus of 0, which hides the bonus view and keeps the
        // giveaway!! below from running.
        val num = if (data.giveaway != null) data.giveaway!!.number else 0
        val item = AdapterBuyCoins1Binding.bind(holder.itemView)
        item.text.text = data.discount_number
        item.num.isInvisible = num == 0
        if (num != 0) {
            item.num.text = context!!.getString(
                when (data.giveaway!!.type) {
                    1 -> R.string.follow_tip1
                    2 -> R.string.like_tip1
                    else -> R.string.coin_tip
                }
            ).format(
                num.toString().num2thousand()
            )
        }
        item.coins.text = context!!.getString(R.string.money).format(data.discount_price)
        item.coins.setOnClick {
            Firebase.analytics.logEvent("plan_a_buy_success",
                Bundle().apply {
                    putString("productid", data.product_id)
                })
            choose = position
            // The listener is optional; when it runs, choose already holds this position.
            onItemClickListener?.click(it, position)
            notifyDataSetChanged()
        }
        item.container.isSelected = choose == position
        item.label.isVisible = !isNull(data.icon_text)
        if (item.label.isVisible) {
            item.label.text = "${data.icon_text} "
        }
        // An item with hot == 1 gets fram_hot unless item.root is selected, in which case it gets
        // selector_pay_line like other rows. The background is set on every bind, so a recycled
        // row does not keep an old frame.
        if (data.hot == 1) {
            item.container.setBackgroundResource(
                if (item.root.isSelected) R.drawable.selector_pay_line else R.mipmap.fram_hot
            )
        } else {
            item.container.setBackgroundResource(R.drawable.selector_pay_line)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.adapter_buy_coins_1, parent, false)
        return CustomVhoder(view)
    }

}
