/*
 * Shows like packages with quantity, coin price and an optional bonus line, and tracks the tapped
 * row in the inherited choose index. A tap here changes the selection without calling any click
 * listener.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.utils.num2thousand
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterAddLikeBinding
import com.wj.ui.base.viewhoder.CustomVhoder

class AddLikeAdapter : BaseBuyAdapter() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list[position]
        val v5Binding = AdapterAddLikeBinding.bind(holder.itemView)
        v5Binding.title.text = "x" + model.discount_number.num2thousand();
        val giveaway = model.giveaway
        val babyNum = giveaway?.number ?: 0
        // Only the bonus text view is hidden, and INVISIBLE keeps its space. giveaway is non-null
        // inside the if because babyNum is nonzero only when giveaway and its number exist.
        v5Binding.num.visibility = if (babyNum == 0) View.INVISIBLE else View.VISIBLE
        if (babyNum != 0) {

            v5Binding.num.text =
                String.format(
                    context!!.getString(
                        when (giveaway!!.type) {
                            1 -> R.string.follow_tip1
                            2 -> R.string.like_tip1
                            else -> R.string.coin_tip
                        }
                    )
                    , babyNum.toString().num2thousand()
                )
        }
        v5Binding.coins.text = model.discount_price.num2thousand();
        // The position is captured at bind time. The full notify rebinds every row, so only the
        // row matching choose is shown selected.
        v5Binding.root.setOnClickListener {
            choose = position
            notifyDataSetChanged()
        }
        v5Binding.root.isSelected = choose == position

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val vv = inflater!!.inflate(R.layout.adapter_add_like, parent, false)
        return CustomVhoder(vv)
    }
}
