package com.wj.like_this.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Flies an image from one view to another over the activity's window, along an arc.
 * Built with [Builder]; [startAnim] runs it and tells the [AnimListener] when it begins and ends.
 */
class AnimManager private constructor(private val builder: Builder) {

    enum class AnimModule {
        /** A wide arc that bows out past the start view before landing on the end view. */
        BIG_CIRCLE
    }

    interface AnimListener {
        fun setAnimBegin(anim: AnimManager?)
        fun setAnimEnd(anim: AnimManager?)
    }

    fun startAnim() {
        val activity = builder.activity ?: return
        val start = builder.startView ?: return
        val end = builder.endView ?: return
        val root = activity.window.decorView as ViewGroup
        val rootPos = IntArray(2).also { root.getLocationInWindow(it) }
        val from = IntArray(2).also { start.getLocationInWindow(it) }
        val to = IntArray(2).also { end.getLocationInWindow(it) }
        val width = if (start.width > 0) start.width else end.width
        val height = if (start.height > 0) start.height else end.height
        val image = ImageView(activity).apply {
            builder.imageRes?.let { setImageResource(it) }
            layoutParams = FrameLayout.LayoutParams(width, height)
        }
        val x0 = (from[0] - rootPos[0]).toFloat()
        val y0 = (from[1] - rootPos[1]).toFloat()
        val x2 = (to[0] - rootPos[0] + (end.width - width) / 2).toFloat()
        val y2 = (to[1] - rootPos[1] + (end.height - height) / 2).toFloat()
        // The control point lies beyond the start, so the path swings out in a wide curve.
        val x1 = x0 + (x0 - x2) / 2
        val y1 = y0 + (y2 - y0) / 2
        root.addView(image)
        image.translationX = x0
        image.translationY = y0
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = builder.time
            addUpdateListener {
                val t = it.animatedValue as Float
                val u = 1 - t
                image.translationX = u * u * x0 + 2 * u * t * x1 + t * t * x2
                image.translationY = u * u * y0 + 2 * u * t * y1 + t * t * y2
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    builder.listener?.setAnimBegin(this@AnimManager)
                }

                override fun onAnimationEnd(animation: Animator) {
                    root.removeView(image)
                    builder.listener?.setAnimEnd(this@AnimManager)
                }
            })
            start()
        }
    }

    class Builder {
        internal var activity: Activity? = null
        internal var time = 1000L
        internal var module = AnimModule.BIG_CIRCLE
        internal var startView: View? = null
        internal var endView: View? = null
        internal var listener: AnimListener? = null
        internal var imageRes: Int? = null

        fun with(activity: Activity) = apply { this.activity = activity }
        fun time(time: Long) = apply { this.time = time }
        fun animModule(module: AnimModule) = apply { this.module = module }
        fun startView(view: View) = apply { startView = view }
        fun endView(view: View) = apply { endView = view }
        fun listener(listener: AnimListener) = apply { this.listener = listener }
        fun imageUrl(res: Int) = apply { imageRes = res }
        fun build() = AnimManager(this)
    }
}
