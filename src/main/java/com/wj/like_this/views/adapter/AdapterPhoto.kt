/*
 * Shows picked image paths as square tiles, followed by one extra tile that adds more images.
 * Tapping that last tile opens the image gallery picker. The picker lets the user choose only as
 * many images as it takes to reach five in total. Picked paths are appended to list and the whole
 * grid is redrawn. The tile size is computed on the first bind and kept in wh for every later
 * bind.
 */
package com.wj.like_this.views.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbViewUtil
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
    var list = arrayListOf<String>()
    var wh = 0
    /**
     * The extra slot is the add tile; for example, 3 paths give 4 items, and index 3 is the add
     * tile.
     */
    override fun getItemCount(): Int = list.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = AdapterPhotoBinding.bind(holder.itemView)
        if (wh == 0) {
            // Width is a third of the screen minus 10dp. If the screen is 1080px wide and 10dp is
            // 30px, each tile is 360 - 30 = 330px square.
            wh = Tools.getScreenWH(context)[0] / 3 - AbViewUtil.dp2px(context, 10f)
        }
        binding.root.layoutParams.apply {
            width = wh
            height = wh
            binding.root.layoutParams = this
        }
        // The last position is always the add tile, so list is never indexed here.
        if (position == itemCount - 1) {
            binding.image.setImageResource(R.drawable.ic_btn_add_photos)
            binding.root.setOnClickListener {
                context!!.let {
                    // The picker limit is 5 - list.size; with 2 paths already present, up to 3
                    // more can be picked.
                    PictureSelector.create(it as Activity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5 - list.size)
                        .isCompress(true)
                        .compressQuality(70)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: MutableList<LocalMedia?>) {
                                result.forEach { item ->
                                    item?.let {
                                        // Null results are skipped, and paths are appended in the
                                        // order the picker returns them.
                                        list.add(it.path)
                                    }
                                }
                                // A full refresh is used because new items push the add tile to a
                                // later position.
                                notifyDataSetChanged()
                            }

                            override fun onCancel() {
                            }

                        })
                }
            }
        } else {
            // This replaces any add-tile click listener left on a recycled view.
            binding.root.setOnClickListener {  }
            glide!!.load(list[position]).into(binding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val viewHolder = inflater!!.inflate(R.layout.adapter_photo, parent, false).run {
            CustomVhoder(this)
        }
        return viewHolder
    }
}
