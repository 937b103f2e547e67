/*
 * Shows reward history messages in a RecyclerView. Each row gets an icon chosen by the message's
 * numeric type, its message text rendered from HTML, and its creation time. Rows are bound from an
 * internal list that callers replace with setList and can read back with getList.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.MessageModel
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterRewardHistoryBinding
import com.wj.like_this.views.base.PageAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class AdapterRewardHistory : PageAdapter() {
    /**
     * This list is replaced wholesale by setList. Nothing calls notify there, so the caller must
     * refresh the adapter after swapping it.
     */
    private var list = arrayListOf<MessageModel>()
    override fun getItemCount(): Int {
        return list.size

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list[position]
        val vhoder = AdapterRewardHistoryBinding.bind(holder.itemView)
        // Only the start-of-text slot gets a drawable. For example, type 1 shows the deduction
        // icon and type 10 the like-task icon. Any code not listed, such as 2 or 3, falls through
        // to the commission icon.
        vhoder.text.setCompoundDrawablesWithIntrinsicBounds(
            when (model.type) {
                1 -> context!!.getResources().getDrawable(R.drawable.ic_pic_order_deduction_reward)//扣款奖励
                10 -> context!!.getResources().getDrawable(R.drawable.ic_pic_like_task_reward) //点赞任务奖励
                9 -> context!!.getResources().getDrawable(R.drawable.ic_pic_follow_task_reward)//粉丝任务奖励
                4 -> context!!.getResources().getDrawable(R.drawable.ic_pic_order_bouns_reward)//商品奖励
                5 -> context!!.getResources().getDrawable(R.drawable.ic_pic_signin_reward)//签到奖励
                7 -> context!!.getResources().getDrawable(R.drawable.ic_pic_treasure_box_reward)//宝箱奖励
                8 -> context!!.getResources().getDrawable(R.drawable.ic_pic_invitation_reward)//活动邀请码
                13 -> context!!.getResources().getDrawable(R.drawable.ic_pic_register_reward)//注册奖励
                11 -> context!!.getResources().getDrawable(R.drawable.ic_pic_add_account_reward)//运营奖励
                15 -> context!!.getResources().getDrawable(R.drawable.ic_pic_follow_task_commission_reward)//邀请好友完成刷粉任务
                16 -> context!!.getResources().getDrawable(R.drawable.ic_pic_follow_task_commission_reward1)//完成刷赞刷粉任务佣金
                else -> context!!.getResources().getDrawable(R.drawable.ic_pic_order_commission_reward)
            }, null, null, null
        )
        // Legacy mode lets the message carry inline markup. The null image getter and tag handler
        // mean embedded images and unknown tags get no special handling.
        vhoder.text.text = HtmlCompat.fromHtml(model.message, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        vhoder.time.text = model.created_at

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val vv = inflater!!.inflate(R.layout.adapter_reward_history, parent, false)
        return CustomVhoder(vv)
    }

    /**
     * Returns the same list object, so changes made through it appear in the rows after the next
     * notify.
     */
    fun getList(): ArrayList<MessageModel> {
        return list
    }

    fun setList(list: ArrayList<MessageModel>) {
        this.list = list
    }
}
