/*
 * Binds rows of a task list: each row starts a loading animation and loads an image with Glide.
 * When Glide reports the load finished, succeeded or failed, the row stops and hides that
 * animation. The Glide listener in intoImage is the only link between the image request and the
 * row's progress view, so the animation stays on screen until that callback runs. A separate
 * helper builds a loading dialog that is shown only while its activity is alive.
 */
package com.wj.like_this.views.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obbevio.view.weight.MyDialog
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterTaskLikeBinding
import com.wj.ui.base.viewhoder.CustomVhoder

class TaskLikeAdapter : BaseTaskListAdapter() {

    /**
     * Builds the dialog from dialog_loading with touch-outside dismissal off. It skips show for a
     * finishing or destroyed activity, and prints any exception from show instead of throwing it.
     */
    private fun showImage(context: Activity) {
        val dialog = MyDialog(
            context,
            R.style.transparent_dialog1
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null))
        try {
            if (!context.isFinishing && !context.isDestroyed) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /** Loads [image] from this URL and runs [onSuccess] once the load has finished, whether or not the picture arrived. */
    private fun String?.intoImage(image: ImageView, onSuccess: () -> Unit) {
        // Both callbacks return false, so Glide still puts the drawable or its error placeholder
        // on the view itself; the listener only adds the onSuccess hook.
        Glide.with(image).load(this).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onSuccess()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onSuccess()
                return false
            }
        }).into(image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds the holder first; then this row is bound through a view binding
        // over the recycled item view.
        super.onBindViewHolder(holder, position)
        list[position].apply model@{
            AdapterTaskLikeBinding.bind(holder.itemView).apply {
                progressBar.imageAssetsFolder = ""
                progressBar.setAnimation("loading.json")
                progressBar.playAnimation()
                progressBar.visibility = View.VISIBLE

                media_image.intoImage(
                    showImage,
                    onSuccess = {
                        progressBar.pauseAnimation()
                        progressBar.visibility = View.GONE
                    }
                )
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // attachToRoot is false because RecyclerView attaches the row itself; the !! throws if
        // inflater is null at this point.
        return CustomVhoder(inflater!!.inflate(R.layout.adapter_task_like, parent, false))
    }
}
