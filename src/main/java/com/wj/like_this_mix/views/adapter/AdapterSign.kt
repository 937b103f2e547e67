/*
 * Lays out a day-by-day sign-in strip in which each cell shows exactly one of three sub-layouts,
 * type1, type2 or type3, by toggling their visibility. The last cell always uses type3 whatever
 * its model holds. Earlier cells use type1, a coin reward, when model.type is 1, and type2, a
 * gift, otherwise. Day labels are 1-based positions, and a signed day shows its state marker and a
 * muted coin colour or the selected gift image.
 */
package com.wj.like_this_mix.views.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.SingInfoModel
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterSignItemBinding
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class AdapterSign : BaseAdapter() {
    var list = arrayListOf<SingInfoModel>()

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list[position]
        with(AdapterSignItemBinding.bind(holder.itemView)) {
            // Example: with 7 entries, position 6 takes this branch and is labelled as day 7.
            if (position == itemCount - 1) {
                // Views are recycled, so every branch sets all three visibilities; otherwise a
                // stale sub-layout from another row could stay shown.
                type1.visibility = View.GONE
                type2.visibility = View.GONE
                type3.visibility = View.VISIBLE
                // The day string is formatted with the 1-based day number.
                day7.text = String.format(context!!.resources.getString(R.string.day), position + 1)
            } else {
                if (model.type == 1) {
                    //金币
                    type1.visibility = View.VISIBLE
                    type2.visibility = View.GONE
                    type3.visibility = View.GONE
                    day1Text.text = String.format(context!!.resources.getString(R.string.day), position + 1)
                    // Example: number 50 is shown as "X50".
                    day1Coin.text = "X${model.number}"
                    day1State.visibility = if (model.is_sign) View.VISIBLE else View.GONE
                    // Signed days turn the coin count gray.
                    day1Coin.setTextColor(context!!.resources.getColor(if (model.is_sign) R.color.text_gray else R.color.text))
                } else {
                    //礼物
                    type1.visibility = View.GONE
                    type2.visibility = View.VISIBLE
                    type3.visibility = View.GONE
                    day3.text = String.format(context!!.resources.getString(R.string.day), position + 1)
                    // Signed gift days show the selected image; unsigned days show the normal
                    // image.
                    day3Img.setImageResource(if (model.is_sign) R.mipmap.pic_gift_day3_sel else R.mipmap.pic_gift_day3_nor)
                    day3State.visibility = if (model.is_sign) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.adapter_sign_item, parent, false))
    }
}
