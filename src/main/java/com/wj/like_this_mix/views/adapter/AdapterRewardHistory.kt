/*
 * Renders reward history rows one-to-one from list. Each row gets a left icon chosen by the
 * message type, message text parsed as HTML, and its creation time.
 */
package com.wj.like_this_mix.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.MessageModel
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterRewardHistoryBinding
import com.wj.like_this.views.base.PageAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import androidx.core.text.HtmlCompat

class AdapterRewardHistory : PageAdapter() {
    var list = arrayListOf<MessageModel>()

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list[position]
        with(AdapterRewardHistoryBinding.bind(holder.itemView)){
            // Only the left drawable is set; the top, right and bottom slots are cleared with
            // null.
            text.setCompoundDrawablesWithIntrinsicBounds(
                when (model.type) {
                    // Types 5, 2 and 3 get their own icons. Every other type value falls through
                    // to the treasure-box icon.
                    5 -> {
                        context!!.resources.getDrawable(R.drawable.ic_pic_clock_reward)
                    }
                    2 -> {
                        context!!.resources.getDrawable(R.drawable.ic_pic_login_reward)
                    }
                    3 -> {
                        context!!.resources.getDrawable(R.drawable.ic_pic_share_reward)
                    }
                    else->{
                        context!!.resources.getDrawable(R.drawable.ic_pic_treasure_box_reward)
                    }
                },null,null,null
            )
            // Flag 0 is legacy parsing. No image getter or tag handler is supplied, so only the
            // standard markup in the message is styled.
            text.text = HtmlCompat.fromHtml(model.message, 0, null, null)
            // The timestamp is shown exactly as the model gives it, with no formatting.
            time.text = model.created_at
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(
            inflater!!.inflate(R.layout.adapter_reward_history, parent, false)
        )
    }
}
