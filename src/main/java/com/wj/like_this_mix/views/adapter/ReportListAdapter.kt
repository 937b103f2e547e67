/*
 * Shows a list of users from `list` with a circle-cropped avatar and a name. Each row also gets
 * status text chosen by the single `type` value, so every row shows the same kind of label.
 */
package com.wj.like_this_mix.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.DataRecordModel
import com.wj.baselib.utils.intoImage
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterReportListBinding
import com.wj.like_this.views.base.PageAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class ReportListAdapter : PageAdapter() {

    /**
     * One value for all rows: 0–3 set only `text1`, 4 sets `text` and blanks `text1`, 5 blanks
     * both, and any other value leaves both as they are.
     */
    var type = 0
    var list = arrayListOf<DataRecordModel>()
    /**
     * There is no extra footer row, so the count equals the number of records.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.adapter_report_list, parent, false)
        return CustomVhoder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = list[position]
        val root = AdapterReportListBinding.bind(holder.itemView)
        // The avatar is cropped to a circle, with a large avatar placeholder shown while it loads.
        item.head_img.intoImage(root.icon, RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big))
        root.userName.text = item.name

        // Types 0–3 never write `text`, so that view keeps its layout text or whatever an earlier
        // bind put there.
        when (type) {
            0 -> root.text1.text = "${context!!.resources.getString(R.string.follow_you)}"
            1 -> root.text1.text = "${context!!.resources.getString(R.string.blocked_you)}"
            2 -> root.text1.text = "${context!!.resources.getString(R.string.unfollowed_you)}"
            3 -> root.text1.text = "${context!!.resources.getString(R.string.not_follow_back_you)}"
            4 -> {
                root.text1.text = ""
                root.text.text = "${context!!.resources.getString(R.string.not_following_back)}"
            }
            5 -> {
                root.text1.text = ""
                root.text.text = ""
            }
        }
    }
}
