/*
 * Shows a grid of picked image paths followed by one trailing "add" cell that opens the gallery
 * picker. Picked paths are appended to list and the whole adapter is redrawn, so the add cell
 * always stays in the last position. Every cell is square, with its side taken as a third of the
 * screen width, computed on the first bind and kept in wh.
 */
package com.wj.like_this_mix.views.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.Tools
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterPhotoBinding
import com.wj.like_this.utils.GlideEngine
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.luck.picture.lib.listener.OnResultCallbackListener

class AdapterPhoto : BaseAdapter() {
    /**
     * Cached cell side in pixels; 0 means it has not been computed yet.
     */
    var wh = 0
    var list = arrayListOf<String>()

    override fun getItemCount(): Int {
        // One extra slot for the add cell, so an empty list still shows one cell.
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        with(AdapterPhotoBinding.bind(holder.itemView)) {
            // For example, a screen 1080 pixels wide gives a side of 360.
            if (wh == 0) wh = Tools.getScreenWH(context)[0] / 3
            root.layoutParams.apply {
                width = wh
                height = wh

            }.also { root.layoutParams = it }

            // The last position is the add cell rather than a list entry.
            if (position == itemCount - 1) {
                image.setImageResource(R.drawable.ic_btn_add_photos)
                root.setOnClickListener {
                    // The selection limit shrinks as photos are added; for example, with 2 paths
                    // held, up to 3 more may be picked.
                    PictureSelector.create(context!! as Activity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5 - list.size)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia?>) {
                                // Null results are skipped, and paths are appended in the order
                                // returned.
                                result.forEach { it?.let { media -> list.add(media.path) } }
                                notifyDataSetChanged()
                            }

                            override fun onCancel() {
                            }
                        })
                }
            } else {
                root.setOnClickListener {
                }
                // Positions other than the last map directly onto list indexes.
                glide!!.load(list[position]).into(image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(
            inflater!!.inflate(R.layout.adapter_photo, parent, false)
        )
    }
}
