/*
 * Wraps one named start and end pair and makes an int holder when both ends are Int, otherwise a
 * float holder.
 */
package view.anim

import android.animation.PropertyValuesHolder

class AnimatedProperty(val key:String, val from:Any, val to:Any) {
    fun toPropertyValuesHolder() : PropertyValuesHolder {
        return when(from is Int && to is Int) {
            true -> PropertyValuesHolder.ofInt(key, from as Int,to as Int)
            else -> PropertyValuesHolder.ofFloat(key, from as Float,to as Float)
        }
    }
}
