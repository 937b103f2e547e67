/*
 * Shows a paged list of HistoryModel rows, each with a round avatar, an account name and a
 * creation date, and adds one loading footer after them. getItemCount adds the footer slot only
 * when the list is not empty. getItemViewType tags that last slot as 100, and onCreateViewHolder
 * and onBindViewHolder both branch on it to choose the footer or the row layout.
 */
package com.wj.like_this.views.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.HistoryModel
import com.wj.baselib.utils.intoImage
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterFootBinding
import com.wj.like_this.databinding.AdapterHistoryDetailBinding
import com.wj.like_this.views.base.PageAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class HistoryDetailAdapter : PageAdapter() {
    var list: ArrayList<HistoryModel> = arrayListOf()
    /**
     * With 5 entries the count is 6 and position 5 is the footer; an empty list gives 0, so no
     * footer is shown.
     */
    override fun getItemCount(): Int = if (list.size > 0) list.size + 1 else list.size
    override fun getItemViewType(position: Int): Int {
        return if (position == this.itemCount - 1) 100 else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position < this.itemCount - 1) {
            val obj: HistoryModel = list[position]
            val v = AdapterHistoryDetailBinding.bind(holder.itemView)
            obj.account_head_img?.let {
                it.intoImage(
                    v.icon,
                    RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big)
                )
            }
            v.userName.text = obj.account
            v.date.text = obj.created_at
        } else {
            val v = AdapterFootBinding.bind(holder.itemView)
            val lp = v.root.layoutParams
            // The footer collapses to 0 by 0 once isFinish is set or while fewer than 10 slots
            // exist (9 rows plus the footer); otherwise it wraps its height and matches the parent
            // width.
            lp.height =
                if (isFinish || this.itemCount < 10) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = if (isFinish || this.itemCount < 10) lp.height else ViewGroup.LayoutParams.MATCH_PARENT
            v.root.layoutParams = lp
            // The animation is loaded and started only when it is not already running, so
            // rebinding the footer does not restart it; it is then paused if isFinish is true.
            if (!v.progressBar.isAnimating) {
                v.progressBar.imageAssetsFolder = ""
                v.progressBar.setAnimation("pos_loading.json")
                v.progressBar.playAnimation()
            }
            if (isFinish) v.progressBar.pauseAnimation()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(
            inflater!!.inflate(
                if (viewType == 100) R.layout.adapter_foot else R.layout.adapter_history_detail,
                parent,
                false
            )
        )
    }

}
