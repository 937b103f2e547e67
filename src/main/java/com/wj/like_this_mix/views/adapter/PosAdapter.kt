/*
 * Shows a list of posts from `list`, with one footer row added after them whenever the list is
 * non-empty. The footer uses view type 100 and shows a looping animation. Tapping a post stores
 * its media id and position in WjSP, records the position in `choose`, and redraws every row, so
 * only the chosen row shows the selected mark. `type` chooses between fixed 64dp squares (0) and
 * tiles one third of the screen wide (any other value). `isFinish` collapses the footer and pauses
 * its animation.
 */
package com.wj.like_this_mix.views.adapter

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

    /**
     * 0 gives 64dp square items and a footer that is never shown; any other value gives
     * screen-third tiles.
     */
    var type = 0
    var list = arrayListOf<PostModel>()
    var isFinish = false
    /**
     * -1 means nothing is selected; only the item click listener changes it.
     */
    var choose = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = when (viewType) {
            // 100 is the footer view type returned by getItemViewType, so the footer layout is
            // inflated only for the last row.
            100 -> inflater!!.inflate(R.layout.adapter_foot, parent, false)
            else -> inflater!!.inflate(R.layout.adapter_pos, parent, false)
        }
        return CustomVhoder(view)
    }

    override fun getItemCount(): Int {
        // The footer row is counted only when there are posts, e.g. 5 posts give 6 rows and 0
        // posts give 0 rows, so an empty list shows no footer.
        return if (list.size > 0)
            list.size + 1
        else list.size
    }

    // The last position is the loading footer
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> 100
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        super.onBindViewHolder(holder, position)
        when {
            // Every row before the footer is a post, so the position indexes `list` directly.
            position < itemCount - 1 -> {
                val model = list[position]
                val item = AdapterPosBinding.bind(holder.itemView)
                // A null image skips loading; the unselected branch below then clears the icon so
                // a recycled row does not keep an old picture.
                if (null != model.image)
                    model.image.toString().intoImage(item.icon, RequestOptions().placeholder(R.drawable.ic_pic_loading))
                if (type == 0) {
                    item.root.layoutParams = item.root.layoutParams.apply {
                        width = AbViewUtil.dp2px(context, 64f)
                        height = width
                    }
                } else {
                    item.root.layoutParams = item.root.layoutParams.apply {
                        // The tile is a third of the screen width minus 10dp, e.g. a 1080px screen
                        // at density 3 gives 360 - 30 = 330px square.
                        width = Tools.getScreenWH(context!!)[0] / 3 - AbViewUtil.dp2px(context, 10f)
                        height = width
                    }
                }
                // The listener stores "media_id,position" under "post id", then refreshes all rows
                // so the previously chosen row loses its mark.
                item.root.setOnClickListener {
                    WjSP.getInstance().setValues("post id", "${model.media_id},$position")
                    choose = position
                    notifyDataSetChanged()
                }

                if (choose == position) {
                    // Only type 0 gets the frame background; in other types the selected row shows
                    // only the back overlay and the tick.
                    if (type == 0)
                        item.root.setBackgroundResource(R.mipmap.fram_post_getlikes)
                    item.back.visibility = View.VISIBLE
                    item.yes.visibility = View.VISIBLE
                    item.yes.setImageResource(R.drawable.ic_selected)
                } else {
                    when (model.image) {
                        null -> {
                            item.root.setBackgroundResource(R.color.line)
                            item.back.visibility = View.GONE
                            item.yes.visibility = View.VISIBLE
                            item.icon.setImageDrawable(null)
                            item.yes.setImageResource(R.color.line)
                            item.yes.setImageResource(R.drawable.ic_pic_post_getlikes_nor)
                        }
                        else -> {
                            item.root.background = null
                            item.back.visibility = View.GONE
                            item.yes.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                // The footer has height 0 when finished, in type 0, or when there are fewer than
                // 15 rows. Because itemCount includes the footer, it needs at least 14 posts to
                // appear, and it then wraps its content and fills the width.
                val item = AdapterFootBinding.bind(holder.itemView)
                item.root.layoutParams = item.root.layoutParams.apply {
                    height = when {
                        isFinish -> 0
                        type == 0 -> 0
                        itemCount >= 15 -> ViewGroup.LayoutParams.WRAP_CONTENT
                        else -> 0
                    }
                    width = when {
                        isFinish -> height
                        type == 0 -> height
                        itemCount >= 15 -> ViewGroup.LayoutParams.MATCH_PARENT
                        else -> height
                    }
                }
                // The check stops every rebind from restarting an animation that is already
                // running.
                if (!item.progressBar.isAnimating) {
                    item.progressBar.imageAssetsFolder = ""
                    item.progressBar.setAnimation("pos_loading.json")
                    item.progressBar.playAnimation()
                }
                if (isFinish) {
                    item.progressBar.pauseAnimation()
                }
            }
        }
    }
}
