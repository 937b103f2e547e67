/*
 * A CoordinatorLayout that lets an optional listener take over touch interception and handling.
 * When a listener is set, its answers replace the default ones; otherwise CoordinatorLayout's own
 * handling applies.
 */
package com.rennetia.drag.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class DragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    var onTouchListener: TouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean{
        // The super call runs only when no listener is set, so a listener returning false means no
        // interception.
        return onTouchListener?.onInterceptTouchEvent2(ev) ?: super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean{
        return onTouchListener?.onTouchEvent2(ev) ?: super.onTouchEvent(ev)
    }

    interface TouchListener {

        //touch事件穿透
        fun onInterceptTouchEvent2(event: MotionEvent?): Boolean { return false }

        /**
         * Both defaults return false, so a listener that overrides neither method lets touches
         * pass through.
         */
        fun onTouchEvent2(event: MotionEvent?): Boolean { return false }
    }
}
