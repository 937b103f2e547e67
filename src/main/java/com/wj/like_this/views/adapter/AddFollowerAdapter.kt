/*
 * Binds a selectable list of purchase packages, showing quantity, coin price and an optional bonus
 * gift. The tapped row is tracked in the inherited choose index and reported through
 * onItemClickListener.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.utils.num2thousand
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterAddFollowerBinding
import com.wj.ui.base.viewhoder.CustomVhoder

class AddFollowerAdapter : BaseBuyAdapter() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list[position]
        val v4Binding = AdapterAddFollowerBinding.bind(holder.itemView)
        v4Binding.text.text = "x" + model.discount_number.num2thousand();
        v4Binding.coins.text = model.discount_price.num2thousand();
        val giveaway = model.giveaway
        val babyNum = giveaway?.number ?: 0
        // INVISIBLE keeps the row's layout the same with or without a gift. babyNum is 0 both when
        // giveaway is null and when its number is 0, so giveaway is non-null inside the if.
        v4Binding.giftBox.visibility = if (babyNum == 0) View.INVISIBLE else View.VISIBLE
        if (babyNum != 0) {
            v4Binding.num.text = String.format(
                context!!.getString(
                    when (giveaway!!.type) {
                        1 -> R.string.follow_tip1
                        2 -> R.string.like_tip1
                        else -> R.string.coin_tip

                    }
                ), babyNum.toString().num2thousand()
            )
        }
        // The listener runs before choose changes, so it still sees the previous choice. The full
        // notify then rebinds every row, which clears the old selection.
        v4Binding.root.setOnClickListener {
            onItemClickListener?.click(it, position)
            choose = position
            notifyDataSetChanged()
        }
        v4Binding.root.isSelected = choose == position

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val vv = inflater!!.inflate(R.layout.adapter_add_follower, parent, false)
        return CustomVhoder(vv)

    }
}
