/*
 * Shows PostModel images from which one post can be picked, plus a trailing loading footer when
 * the list is not empty. type selects between small fixed tiles (0) and larger tiles sized from
 * the screen, and choose holds the picked position or -1. A tap toggles choose, writes the pick to
 * WjSP under "post id", redraws every row and then calls onItemClickListener. Rows and the footer
 * are told apart by view type 100 on the last slot.
 */
package com.wj.like_this.views.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.PostModel
import com.wj.baselib.utils.intoImage
import com.wj.ktutils.WjSP
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterFootBinding
import com.wj.like_this.databinding.AdapterPosBinding
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class PosAdapter : BaseAdapter() {
    var list: ArrayList<PostModel> = arrayListOf()
    var type = 0
    /**
     * Picked row position, or -1 when nothing is picked.
     */
    var choose = -1
    var isFinish = false
    override fun getItemCount(): Int = if (list.size > 0) list.size + 1 else list.size
    override fun getItemViewType(position: Int): Int {
        return if (position == this.itemCount - 1) 100 else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position < this.itemCount - 1) {
            val obj: PostModel = list[position]
            val v = AdapterPosBinding.bind(holder.itemView)
            obj.image?.let { it.intoImage(v.icon, RequestOptions().placeholder(R.drawable.ic_pic_loading)) }
            if (type == 0) {
                // Type 0 uses square 58.67dp tiles with no margins and no background; the cast
                // needs the root's params to be RecyclerView layout params.
                val lpd = v.root.layoutParams as RecyclerView.LayoutParams
                lpd.height = AbViewUtil.dp2px(context, 58.67f)
                lpd.width = lpd.height
                lpd.setMargins(0, 0, 0, 0)
                v.root.layoutParams = lpd
                val y = AbViewUtil.dip2px(context, 2f).toInt()
                v.container.setPadding(y, y, y, y)
                v.container.background = null
            } else {
                val lpd = v.root.layoutParams
                val wh = Tools.getScreenWH(context!!)
                // Other types use square tiles sized at a third of the first value from
                // Tools.getScreenWH, minus 12dp.
                lpd.height = wh[0] / 3 - AbViewUtil.dp2px(context, 12f)
                lpd.width = lpd.height
                v.root.layoutParams = lpd
                val x = AbViewUtil.dip2px(context, 2f).toInt()
                val y = AbViewUtil.dip2px(context, 5f).toInt()
                v.container.setPadding(x, y, x, y)
            }
            v.root.setOnClickListener {
                // Tapping an unpicked row stores "media_id,position,image" and selects it; tapping
                // the picked row again stores an empty value and resets choose to -1.
                // notifyDataSetChanged is needed so that the previously picked row loses its
                // highlight.
                choose = if (choose != position) {
                    WjSP.getInstance().setValues("post id", obj.media_id + "," + position + "," + obj.image)
                    position
                } else {
                    WjSP.getInstance().setValues("post id", "")
                    -1
                }
                notifyDataSetChanged()
                onItemClickListener?.click(it, position)
            }
            if (choose == position) {
                v.container.setBackgroundResource(if (type == 0) R.mipmap.fram_post_getlikes else android.R.color.transparent)
                if (type != 0) v.container.setBackgroundResource(R.mipmap.bg_post_shadow)
                v.back.visibility = View.VISIBLE
                v.yes.visibility = View.VISIBLE
                v.yes.setImageResource(
                    R.drawable.ic_btn_yes_getlikes
                )
            } else {
                if (type != 0) v.container.background = null
                // A post without an image is drawn as an empty placeholder tile; the icon is
                // cleared so that a reused view does not keep an earlier post's image.
                if (obj.image == null) {
                    v.container.setBackgroundResource(R.color.line)
                    v.back.visibility = View.GONE
                    v.yes.visibility = View.VISIBLE

                    v.icon.setImageDrawable(null)
                    v.yes.setImageResource(R.color.line)
                    v.yes.setImageResource(R.drawable.ic_pic_post_getlikes_nor)
                } else {
                    v.container.background = null
                    v.back.visibility = View.GONE
                    v.yes.visibility = View.GONE
                }
            }
        } else {
            val v = AdapterFootBinding.bind(holder.itemView)
            val lp = v.root.layoutParams
            lp.height =
                if (isFinish || type == 0 || this.itemCount < 15) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = if (isFinish || type == 0 || this.itemCount < 15) lp.height else ViewGroup.LayoutParams.MATCH_PARENT
            v.root.layoutParams = lp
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
                if (viewType == 100) R.layout.adapter_foot else R.layout.adapter_pos,
                parent,
                false
            )
        )
    }

}
