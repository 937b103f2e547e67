/*
 * Binds each GoodsModel to a coin-pack row on the same layout as BuyCoinsAdapter1, but extends
 * BaseAdapter directly with its own list and choose. A row shows discount_number, a bonus worked
 * out from the two number strings, and original_number as the price. Tapping the price logs
 * plan_a_buy_success, records choose, calls onItemClickListener and redraws all rows.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.utils.num2thousand
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterBuyCoins1Binding
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class BuyCoinsAdapter2 : BaseAdapter() {

    var choose = 0

    var list: ArrayList<GoodsModel> = ArrayList()

    override fun getItemCount() = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = list[position]
        val item = AdapterBuyCoins1Binding.bind(holder.itemView)
        // The background is set on every bind, so a recycled row never keeps another background.
        item.container.setBackgroundResource(R.drawable.selector_buy_coins1)
        item.text.text = data.discount_number
        // extra coins: discounted amount minus original amount
        item.num.text = context!!.getString(
            R.string.ad_coin_tip
        ).format(
            (data.discount_number.toInt() - data.original_number.toInt()).toString()
        )
        // The price text comes from original_number via num2thousand, not from discount_price as
        // in the other buy adapters.
        item.coins.text = context!!.getString(
            R.string.money
        ).format(data.original_number.num2thousand())
        item.coins.setOnClickListener {
            Firebase.analytics.logEvent("plan_a_buy_success", Bundle().apply {
                putString("productid", data.product_id)
            })
            choose = position
            onItemClickListener?.click(it, position)
            notifyDataSetChanged()
        }
        item.container.isSelected = choose == position
        item.label.isVisible = !isNull(data.icon_text)
        if (item.label.isVisible) {
            item.label.text = "${data.icon_text} "
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.adapter_buy_coins_1, parent, false)
        return CustomVhoder(view)
    }

}
