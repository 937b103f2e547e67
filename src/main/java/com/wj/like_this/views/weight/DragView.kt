/*
 * Moves this frame layout with the finger: onMeasure records the view's size and screen bounds,
 * and dispatchTouchEvent uses them on each move past a small threshold to set the view's left and
 * top margins, clamped so the view stays inside those bounds.
 */
package com.wj.like_this.views.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.obbevio.util.Tools

import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class DragView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var width1 = 0
    private var height1 = 0
    private var downX = 0f
    private var downY = 0f
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Reset on each down and set once a move passes the threshold, so callers can tell a drag from
     * a tap.
     */
    var isDrag = false
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        val action = event.action
        if (!isEnabled) {
            // 当控件不可用时，不执行拖拽操作
            return false
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets come from view-relative coordinates, so after the view shifts under the
                // finger the same down point still tracks it.
                val l = event.x - downX
                val t = event.y - downY
                if (abs(l) > 10 || abs(t) > 10) {
                    isDrag = true
                    var re_left = (left + l).toInt()
                    var re_right = re_left + width1
                    var re_top = (top + t).toInt()
                    var re_bottom = re_top + height1
                    // Example: left 100, offset 30, width 200 and screenWidth 300 give right 330,
                    // so right becomes 300 and left 100.
                    if (re_left < 0) {
                        re_left = 0
                        re_right = re_left + width1
                    } else if (re_right > screenWidth) {
                        re_right = screenWidth
                        re_left = re_right - width1
                    }
                    if (re_top < 0) {
                        re_top = 0
                        re_bottom = re_top + height1
                    } else if (re_bottom > screenHeight) {
                        re_bottom = screenHeight
                        re_top = re_bottom - height1
                    }
                    // The cast needs the parent to supply FrameLayout.LayoutParams, and the right
                    // and bottom margins stay 0.
                    val layoutParams = this.layoutParams as LayoutParams
                    layoutParams.setMargins(re_left, re_top, 0, 0)
                    this.layoutParams = layoutParams
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.isPressed = false
            }
            else -> {
            }
        }
        return true
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width1 = this.measuredWidth
        height1 = this.measuredHeight
        screenWidth = Tools.getScreenWH(context)[0]
        // This height is already reduced by the view's own height, and the bottom edge is clamped
        // to it.
        screenHeight = Tools.getScreenWH(context)[1] - height1
    }
}
