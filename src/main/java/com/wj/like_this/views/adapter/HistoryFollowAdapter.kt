/*
 * Binds RecordModel entries to history rows, reading only the first entry of each record's
 * order_info. typeItem chooses whether the round image is the account avatar (1) or the media
 * image (any other value). Status 1 turns the progress text red, and type 1 labels the row as
 * followers rather than likes.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.RecordModel
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.num2thousand
import com.wj.baselib.utils.toDate
import com.wj.baselib.utils.toTime
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterHistoryFollowBinding
import com.wj.like_this.views.base.PageAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class HistoryFollowAdapter : PageAdapter() {
    var typeItem = 0
    var list: ArrayList<RecordModel> = arrayListOf()
    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // order_info must hold at least one element, or this indexing throws.
        val info = list[position].order_info[0]
        val v = AdapterHistoryFollowBinding.bind(holder.itemView)
        (if (typeItem == 1) info.account_head_img else info.media_image)?.let {
            it.intoImage(
                v.image,
                RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big)
            )
        }
        v.userName.text = info.account
        // Progress is capped at the quantity before formatting, so progress 120 with quantity 100
        // shows as 100/100, with each side passed through num2thousand.
        v.progressTxt.text =
            "${(if (info.progress > info.quantity) info.quantity else info.progress).toString().num2thousand()}/${
                info.quantity.toString().num2thousand()
            }"
        v.progressTxt.setTextColor(context!!.resources.getColor(if (info.status == 1) R.color.red else R.color.text))
        v.type.text = context!!.getString(if (info.type == 1) R.string.followers else R.string.likes)
        v.date.text = list[position].publish_at.toTime().toDate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.adapter_history_follow, parent, false))
    }


}
