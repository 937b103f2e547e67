/*
 * Sets the attached child's height to frameSecond's current y position, and does it again whenever
 * any sibling in the CoordinatorLayout changes.
 */
package com.rennetia.drag.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import view.anim.setHeight

class DragBehavior(private val frameSecond: View) : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        fab: View,
        dependency: View
    ): Boolean {
        // Returning true makes every sibling a dependency, so a change to any of them resizes the
        // child.
        return true
    }

    //设置child的高度
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        child.setHeight(frameSecond.y.toInt())//实时响应y的变化
        return true
    }
}
