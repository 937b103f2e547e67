/*
 * A RecyclerView adapter that shows the stored accounts in `list`, with the default account drawn
 * as selected. Tapping a non-default row asks the server to make it default, rewrites every row's
 * flag, saves them through `insDao` off the main thread, then returns to Main to close the loading
 * dialog and call `onItemClickListener`. The edit button opens a small popup. From there the user
 * can go to `SetActivity` or confirm an unbind, which deletes the account remotely and locally and
 * removes its row. `inflater` and `context` from `BaseAdapter` must be set before rows are created
 * or bound, because they are dereferenced with `!!`.
 */
package com.wj.like_this_mix.views.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbViewUtil
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.intoImage
import com.wj.baselib.http.post
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterAccountItemMBinding
import com.wj.like_this.databinding.DialogRemoveBinding
import com.wj.like_this.databinding.PopEdiTipBinding
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.activity.SetActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class AccountAdapter : BaseAdapter() {
    /**
     * Rows are read from this list by position, and both the set-default and unbind flows change
     * it in place.
     */
    var list = arrayListOf<InsModel>()
    /**
     * Holds the position whose popup is open, and -1 when none is.
     */
    private var choose = -1
    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Listeners capture this bind-time position. The full rebind after a removal refreshes the
        // positions captured by the remaining rows.
        val item = list[position]
        val binding = AdapterAccountItemMBinding.bind(holder.itemView)
        "${item.account_head_img}".intoImage(
            binding.icon, RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_pic_avator_big)
        )
        binding.userName.text = item.account
        // Only an `is_default` of exactly 1 marks the row as selected.
        binding.root.isSelected = item.is_default == 1
        binding.edit.setOnClickListener {
            choose = position
            // Every row is bound again when the popup opens and again when it is dismissed, and
            // `choose` is cleared on dismiss.
            popTip(binding.root, binding.edit, PopEdiTipBinding.inflate(inflater!!), position)
                .setOnDismissListener {
                    choose = -1
                    notifyDataSetChanged()
                }
            notifyDataSetChanged()
        }

        /**
         * 设置默认
         */
        binding.root.setOnClickListener {
            // Tapping the row that is already default does nothing: no request and no click
            // callback.
            if (item.is_default == 0) {
                DialogUtils.loading(context!! as Activity)
                Api.accountSetDefault.post<RspSuccessModel<Any>>(
                    OhHttpParams().put("id", item.id),
                    success_ = {
                        GlobalScope.launch {
                            // All flags are cleared before the tapped one is set, so the list ends
                            // with exactly one default, and `updateAll` saves them together.
                            list.forEach {
                                it.is_default = 0
                            }
                            list[position].is_default = 1
                            AppDatabase.db.insDao().updateAll(list)
                            // Dialog and callback work is moved back to the main thread from the
                            // background coroutine.
                            GlobalScope.launch(Dispatchers.Main) {
                                DialogUtils.cancelLoading()
                                onItemClickListener?.click(binding.root, position)
                            }
                        }
                    },
                    // A refused account closes the loading dialog and shows the server's message.
                    fail_ = { code, msg, _ ->
                        GlobalScope.launch(Dispatchers.Main) {
                            DialogUtils.cancelLoading()
                            context!!.showHttpCode(code, msg)
                        }
                    },
                    finish_ = { }
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Only the inflated view is kept here; its binding is recreated in `onBindViewHolder`.
        return CustomVhoder(
            inflater!!.inflate(R.layout.adapter_account_item_m, parent, false)
        )
    }

    private fun popTip(parent: View, view: View, showView: PopEdiTipBinding, position: Int)
            : PopupWindow {
        val window = PopupWindow(view.context)
        // The popup has a fixed width of 54dp, and its height comes from the content.
        window.width = AbViewUtil.dp2px(view.context, 54f)
        window.setBackgroundDrawable(null)
        window.isOutsideTouchable = true
        window.contentView = showView.root
        showView.remove.setOnClickListener {
            window.dismiss()
            removeDialog(position)
        }
        showView.setting.setOnClickListener {
            window.dismiss()
            parent.context.startActivity<SetActivity>()
        }
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        // The popup is placed 30dp left of the edit button and one button height above its top.
        // For example, with the button at (300, 800), 40px tall and 30dp equal to 90px, the popup
        // is shown at (210, 760).
        window.showAtLocation(
            parent, Gravity.NO_GRAVITY,
            loc[0] - AbViewUtil.dp2px(view.context, 30f),
            loc[1] - view.measuredHeight
        )
        return window
    }

    /**
     * 解除绑定
     */
    private fun removeDialog(position: Int) {
        val binding = DialogRemoveBinding.inflate(inflater!!)
        // Confirm, cancel and close all share this dialog, and each of them cancels it first.
        val dialog = DialogUtils.commDialog(context as Activity, binding.root)

        binding.ok.setOnClickListener {
            dialog.cancel()
            DialogUtils.loading(context!! as Activity)
            // The account is read when the user confirms, at the position captured when the popup
            // opened.
            val model = list[position]
            // Removing the default hands it to the first other usable account, as the main
            // drawer does.
            val next = if (model.is_default == 1) list.firstOrNull { it !== model && it.account_state == 1 } else null
            Api.accountUnbind.post<RspSuccessModel<Any>>(
                OhHttpParams().put("id", model.id).apply { next?.let { put("default_account_id", it.id) } },
                success_ = {
                    GlobalScope.launch {
                        // Store the new default and delete from the database first; the in-memory
                        // row is removed on Main afterwards, since RecyclerView data must change
                        // on the UI thread.
                        next?.let { it.is_default = 1; AppDatabase.db.insDao().update(it) }
                        AppDatabase.db.insDao().delete(model)
                        GlobalScope.launch(Dispatchers.Main) {
                            // The row is removed only after the database delete has run, inside
                            // the same coroutine.
                            list.removeAt(position)
                            // Every row is bound again: the rows below take new positions, and a
                            // new default is drawn as selected.
                            notifyDataSetChanged()
                        }
                    }
                },
                finish_ = { DialogUtils.cancelLoading() }
            )
        }
        // Cancel and close dismiss the dialog without sending any request.
        binding.cancel.setOnClickListener {
            dialog.cancel()
        }
        binding.close.close.setOnClickListener {
            dialog.cancel()
        }
    }

}
