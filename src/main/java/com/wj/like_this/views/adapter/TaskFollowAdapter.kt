/*
 * Binds TaskModel entries from the base list to account rows that show a round avatar, the account
 * name, and the posts, followers and following counts as plain numbers.
 */
package com.wj.like_this.views.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.TaskModel
import com.wj.baselib.utils.intoImage
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterTaskFollowBinding
import com.wj.ui.base.viewhoder.CustomVhoder

class TaskFollowAdapter : BaseTaskListAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each item from the base list is cast here, so any entry that is not a TaskModel throws
        // ClassCastException.
        val obj = list[position] as TaskModel
        val v = AdapterTaskFollowBinding.bind(holder.itemView)
        obj.account_head_img.intoImage(
            v.showImage,
            RequestOptions().circleCrop().placeholder(R.mipmap.pic_avator1_big)
        )
        v.userName.text = obj.account
        v.posCount.text = obj.posts.toString()
        v.follow.text = obj.followers.toString()
        v.following.text = obj.following.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.adapter_task_follow, parent, false))
    }
}
