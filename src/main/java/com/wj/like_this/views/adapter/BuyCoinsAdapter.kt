/*
 * Binds each GoodsModel in list to a coin-pack row: the amount, an optional bonus line, a price
 * whose decimal part is drawn smaller, and an optional label. The selected row is whichever index
 * choose holds. Tapping a row logs a plan_a_buy_success analytics event with its product_id,
 * stores the position in choose and redraws every row, so only that row reports isSelected.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.utils.num2thousand
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterBuyCoinsBinding
import com.wj.ui.base.viewhoder.CustomVhoder
import com.google.firebase.analytics.ktx.analytics
import me.jessyan.autosize.utils.AutoSizeUtils
import com.google.firebase.ktx.Firebase

class BuyCoinsAdapter : BuyAdapter() {

    override fun getItemCount() = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = list[position]
        val item = AdapterBuyCoinsBinding.bind(holder.itemView)
        item.text.text = data.original_number.num2thousand()
        // num is 0 when giveaway is null, and the bonus text is only built when num != 0, so the
        // giveaway!! below never meets a null.
        val num = if (data.giveaway != null) data.giveaway!!.number else 0
        // isInvisible hides the bonus view but keeps its layout space.
        item.num.isInvisible = num == 0
        if (num != 0) {
            item.num.text = context!!.getString(
                when (data.giveaway!!.type) {
                    1 -> R.string.follow_tip1
                    2 -> R.string.like_tip1
                    else -> R.string.coin_tip
                }
            ).format(num.toString().num2thousand())
        }
        item.coins.text = context!!.getString(R.string.money).format(data.discount_price)
        // smaller text for the decimal part of the price
        if (item.coins.text.contains(".")) {
            val style = SpannableStringBuilder(item.coins.text.toString())
            // For example, if the formatted price reads 4.99, the span runs from the first dot to
            // the end, so .99 is drawn at 8sp.
            style.setSpan(
                AbsoluteSizeSpan(AutoSizeUtils.sp2px(context, 8F)),
                style.indexOf("."),
                style.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            item.coins.text = style
        }
        item.root.setOnClickListener {
            Firebase.analytics.logEvent("plan_a_buy_success", Bundle().apply {
                putString("productid", data.product_id)
            })
            // position is the one captured at bind time; notifyDataSetChanged rebinds all rows,
            // which clears the previous selection.
            choose = position
            notifyDataSetChanged()
        }
        // choose starts at 0, so the first row shows as selected until another is tapped.
        item.root.isSelected = choose == position
        item.label.isVisible = !isNull(data.icon_text)
        if (item.label.isVisible) {
            item.label.text = "${data.icon_text} "
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // attachToRoot is false, so RecyclerView attaches the view itself; inflater!! throws if it
        // is still null.
        val view = inflater!!.inflate(R.layout.adapter_buy_coins, parent, false)
        return CustomVhoder(view)
    }

}
