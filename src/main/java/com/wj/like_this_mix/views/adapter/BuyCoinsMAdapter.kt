/*
 * Lists purchasable goods with a single selection tracked by the choose index. Tapping a row
 * stores its position and redraws all rows, so the previous highlight clears. Tapping the price
 * forwards the view and position to onItemClickListener. Each row shows the discount number,
 * optional giveaway text, price and an optional label, and its background depends on the hot flag.
 */
package com.wj.like_this_mix.views.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.GoodsModel
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.setOnClick
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterBuyCoinsMBinding
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class BuyCoinsMAdapter : BaseAdapter() {
    var list = arrayListOf<GoodsModel>()
    /**
     * Index of the selected row; -1 means nothing is selected.
     */
    var choose = -1

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list[position]
        with(AdapterBuyCoinsMBinding.bind(holder.itemView)) {
            // A missing giveaway counts as 0, which hides num.
            val number = model.giveaway?.number ?: 0
            text.text = model.discount_number
            num.run {
                visibility = if (number == 0) {
                    // INVISIBLE keeps the space, so rows stay aligned whether or not they have a
                    // giveaway.
                    View.INVISIBLE
                } else {
                    // This branch runs only when number is not 0, which requires a non-null
                    // giveaway, so the !! cannot fail here. Type 1 or 2 picks a tip string and any
                    // other type picks coin_tip; the number is formatted with num2thousand.
                    text = String.format(
                        this@BuyCoinsMAdapter.context!!.getString(
                            when (model.giveaway!!.type) {
                                1 -> R.string.follow_tip1
                                2 -> R.string.like_tip1
                                else -> R.string.coin_tip
                            }
                        ), number.toString().num2thousand()
                    )
                    View.VISIBLE
                }
            }
            coins.text = model.discount_price
            root.setOnClickListener {
                // A full refresh is needed so the row that was previously selected is rebound
                // unselected.
                choose = position
                notifyDataSetChanged()
            }
            coins.setOnClick {
                onItemClickListener?.click(it, position)
            }
            // Only the row whose position equals choose is marked selected.
            container.isSelected = choose == position
            // The label is hidden when isNull holds for icon_text, and the text is set only when
            // the label is shown.
            label.visibility = if (model.icon_text.isNull()) View.GONE else View.VISIBLE
            if (label.isVisible) {
                label.text = model.icon_text
            }
            if (model.hot == 1){
                // A hot item (hot == 1) gets the fram_hot background unless root is selected.
                // Every other item uses selector_pay_line.
                container.setBackgroundResource(if (root.isSelected) R.drawable.selector_pay_line else R.mipmap.fram_hot)
            }else{
                container.setBackgroundResource(R.drawable.selector_pay_line)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.adapter_buy_coins_m, parent, false))
    }
}
