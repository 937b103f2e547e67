/*
 * Shows a list of accounts in a RecyclerView, keeps the default account at index 0, and lets a tap
 * make another usable row the default. Deleting starts in a confirmation dialog, which picks the
 * next usable row as the successor. The dialog's confirm handler later calls remove. remove edits
 * the list on the main thread, deletes the row from the database on a background thread, then
 * posts a refresh_task event. The list is the only source for item count and binding, so it must
 * change only on the main thread and be followed by a notify.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbViewUtil
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.setOnClick
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterAccountItemBinding
import com.wj.like_this.databinding.DialogRemoveBinding
import com.wj.like_this.databinding.PopEdiTipBinding
import com.wj.like_this.views.activity.SetActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AccountAdapter : BaseAdapter() {

    /**
     * Backing rows, which onBindViewHolder, removeDialog and remove all index directly; the
     * successor search in removeDialog expects the default row at index 0.
     */
    var list: ArrayList<InsModel> = arrayListOf()
    private var choose = -1
    var refresh: () -> Unit = {}
    /**
     * Builds a popup 54dp wide that offers remove (opens the delete dialog) and settings (starts
     * SetActivity), shows it at once, and returns the window so the caller can dismiss it.
     */
    private fun popTip(
        parent: View,
        view: View,
        showView: PopEdiTipBinding,
        position: Int
    ): PopupWindow {
        val popupWindow = PopupWindow(view.context)
        popupWindow.width = AbViewUtil.dp2px(view.context, 54f)
        popupWindow.setBackgroundDrawable(null)// 设置背景
        popupWindow.isOutsideTouchable = true
        popupWindow.contentView = showView.root
        showView.remove.setOnClickListener {
            popupWindow.dismiss()//调用pop关闭就行了
            removeDialog(position)
        }
        showView.setting.setOnClickListener {
            popupWindow.dismiss()
            AnkoInternals.internalStartActivity(parent.context, SetActivity::class.java, arrayOf())
        }
        // getLocationOnScreen fills x then y; the popup sits just under the anchor's bottom edge,
        // shifted 32dp to the left.
        val location = IntArray(2)
        //获取在整个屏幕内的绝对坐标
        view.getLocationOnScreen(location)
        //设置popuWindow显示的位置，参数依次是参照View，对齐方式，x坐标，y坐标
        popupWindow.showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            location[0] - AbViewUtil.dp2px(view.context, 32f),
            location[1] + view.measuredHeight
        )
        return popupWindow
    }

    /**
     * @param position 删除的位置
     * @param nextDefault 删除成功后下一个默认私信号
     */
    internal fun remove(position: Int, nextDefault: InsModel?) {
        // Runs on the main thread because it mutates list and calls notifyDataSetChanged.
        GlobalScope.launch(Dispatchers.Main) {
            // position was captured when the row was bound or the dialog opened, so it may be
            // stale; an out-of-range value makes the whole call a no-op.
            if (position < list.size && list.isNotEmpty()) {
                val model = list[position]
                list.removeAt(position)
                // After removal the successor, or else the first row, is marked default and kept
                // at index 0, so the list keeps a default at index 0 while any rows remain.
                if (list.isNotEmpty()) {
                    // The successor is used only when the removed row was the default, and it is
                    // moved to the front; if it is null or not in the list, the current first row
                    // is marked default instead.
                    val next = if (model.is_default == 1) nextDefault else null
                    if (next != null && list.remove(next)) {
                        next.is_default = 1
                        list.add(0, next)
                    } else {
                        list[0].is_default = 1
                    }
                }
                notifyDataSetChanged()
                // True when a row now sits at the removed position: with 3 rows, removing index 1
                // leaves size 2, and 1 < 2 is true; removing index 2 gives 2 < 2, which is false.
                val hasNext = list.isNotEmpty() && position < list.size
                // Database writes run off the main thread on the captured removed row, after the
                // in-memory list has already changed.
                GlobalScope.launch(Dispatchers.Default) {
                    if (model.is_default == 1) {
                        // Only nextDefault is written back as default; a row marked by the
                        // fallback above changes in memory only.
                        if (hasNext) {
                            nextDefault?.is_default = 1
                            nextDefault?.let {
                                AppDatabase.db.insDao().update(it)
                            }
                            AppDatabase.db.insDao().delete(model)
                        } else {
                            AppDatabase.db.insDao().delete(model)
                        }
                    } else {
                        AppDatabase.db.insDao().delete(model)
                    }
                    // Posts from the main thread once the database delete has returned.
                    GlobalScope.launch(Dispatchers.Main) {
                        WjEventBus.getInit().post("refresh_task", 0)
                    }
                }
            }
        }

    }

    /**
     * @param position 删除对应的index
     */
    private fun removeDialog(position: Int) {
        // Requires inflater and an Activity context on the adapter; one is force-unwrapped and the
        // other is cast.
        val viewBind = DialogRemoveBinding.inflate(inflater!!)
        val mActivity = context as Activity
        val dialogRemove = DialogUtils.commDialog(
            mActivity,
            viewBind.root
        )
        //下一个默认号
        val nextDefault = Ref.ObjectRef<InsModel?>()
        // A successor is searched for only when deleting the default: the first row from index 1
        // whose account_state is 1, or null if there is none. A mutable holder is passed on so the
        // callbacks read element when they run.
        if (list[position].is_default == 1) {
            for (i in 1 until list.size) {
                if (list[i].account_state == 1) {
                    nextDefault.element = list[i]
                    break
                }
            }
        }
        // 弹窗确定按钮点击事件监听
        viewBind.ok.setOnClick(
            // 调用删除接口
            RemoveAccountDialogClick(dialogRemove, this, position, nextDefault)
        )
        // Cancel and the close icon both dismiss the dialog without deleting anything.
        viewBind.cancel.setOnClickListener {
            dialogRemove.cancel()
        }
        viewBind.close.close.setOnClickListener {
            dialogRemove.cancel()
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("RecyclerView", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows are recycled, so both verification branches set badge visibility, background and
        // name color.
        val model = list[position]
        val viewBind = AdapterAccountItemBinding.bind(holder.itemView)
        model.account_head_img.intoImage(
            viewBind.icon,
            RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_pic_avator_big)
        )
        viewBind.userName.text = model.account
        if (model.ltd_state == 1) {//已认证
            viewBind.verified.visibility = View.GONE
            viewBind.icVerified1.text = context!!.getString(R.string.verified)
            viewBind.icVerified1.visibility = View.VISIBLE
            viewBind.icVerified1.setBackgroundResource(R.drawable.ic_pic_vertified)
            viewBind.root.setBackgroundResource(R.drawable.shape_default_line1)
            viewBind.userName.setTextColor(context!!.resources.getColor(R.color.text))
        } else {//未认证
            viewBind.verified.visibility = View.GONE
            viewBind.root.setBackgroundResource(R.drawable.shape_default_line1)
            viewBind.userName.setTextColor(context!!.resources.getColor(R.color.text))
            viewBind.icVerified1.visibility = View.GONE
        }
        // Default styling runs after verification styling, so it overrides the background and
        // makes the name red.
        if (model.is_default == 1) {//默认
            viewBind.verified.visibility = if (model.is_default == 1) View.VISIBLE else View.GONE
            viewBind.root.setBackgroundResource(
                if (model.is_default == 1) R.drawable.shape_default_line2 else R.drawable
                    .shape_default_line1
            )
            viewBind.userName.setTextColor(
                context!!.resources.getColor(
                    if (model.is_default == 1) R.color.red else R.color.text
                )
            )
        }//已删除
        // State checks run last: state 8 swaps the badge image, and any state other than 1 also
        // turns the name gray, overriding the default's red.
        if (model.account_state == 8) {
            viewBind.icVerified1.text = ""
            viewBind.icVerified1.visibility = View.VISIBLE
            viewBind.icVerified1.setBackgroundResource(R.mipmap.pic_removed_def)
        } else if (model.account_state != 1) {//不可用
            viewBind.icVerified1.text = ""
            viewBind.icVerified1.visibility = View.VISIBLE
            viewBind.icVerified1.setBackgroundResource(R.mipmap.pic_unavailable_def)
            viewBind.userName.setTextColor(context!!.resources.getColor(R.color.text_gray))
        }
        // Rows in state 8 hide the edit button, so they cannot be deleted from the list.
        viewBind.edit.visibility = if (model.account_state != 8) View.VISIBLE else View.GONE
        viewBind.edit.setOnClickListener {
            choose = position
            removeDialog(position)
        }
        // Tapping a usable non-default row makes it the only default; sortBy on the boolean puts
        // false (the default) first and, being stable, keeps the other rows in order. Example:
        // [A*, B, C], tapping C gives [C*, A, B].
        viewBind.root.setOnClickListener {
            if (model.is_default == 0 && model.account_state == 1) {//修改默认私信号
                list.forEach { m -> m.is_default = 0 }
                model.is_default = 1
                if (list.size > 1)
                    list.sortBy { i -> i.is_default == 0 }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = inflater!!.inflate(
            R.layout.adapter_account_item, parent, false
        )
        return CustomVhoder(view)
    }
}
