/*
 * Drives view animations from AnimatedProperty lists by turning the properties into
 * PropertyValuesHolders for one ValueAnimator. Its update listener passes each frame's values by
 * key to a callback and cancels the animator once every target is reached. A spring helper moves a
 * single float toward a final value, and small helpers convert dp to pixels and attach an end
 * action that clears all listeners.
 */
package view.anim

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.animation.LinearInterpolator

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

fun ArrayList<AnimatedProperty>.animateAll(
    duration:Long,
    timeInterpolator: TimeInterpolator,
    onUpdate:(values:HashMap<String, Any>, animation:ValueAnimator)->Unit,
    onEnd:()->Unit
) {
    // Copies the list into a nullable array of the same size, which is the receiver type the array
    // functions expect.
    val array = arrayOfNulls<AnimatedProperty>(size)
    toArray(array)
    array.animateArray(duration, timeInterpolator, onUpdate, onEnd)
}

fun ArrayList<AnimatedProperty>.animateAllLinear(
    duration:Long,
    onUpdate:(values:HashMap<String, Any>, animation:ValueAnimator)->Unit,
    onEnd:()->Unit
) {
    val array = arrayOfNulls<AnimatedProperty>(size)
    toArray(array)
    array.animateArrayLinear(duration, onUpdate, onEnd)
}

fun Array<AnimatedProperty?>.animateArray(
    duration:Long,
    timeInterpolator: TimeInterpolator,
    onUpdate:(values: HashMap<String, Any>, animation: ValueAnimator)->Unit,
    onEnd:()->Unit
) {
    val keys = java.util.ArrayList<String>()
    val targets = java.util.ArrayList<Any>()
    forEach {
        // keys and targets stay in the same order as the holders, so list[index] below lines up
        // with targets[index]; a null element throws here.
        keys.add(it!!.key)
        targets.add(it.to)
    }
    val animator = ValueAnimator.ofPropertyValuesHolder(*this.toHolders())

    animator.addUpdateListener {
        // A new map is built for each frame, so onUpdate can keep it without it changing later.
        val map = HashMap<String, Any>()
        val list = java.util.ArrayList<Any>()

        keys.forEach { key ->
            val result = it.getAnimatedValue(key)
            map[key] = result
            list.add(result)
        }
        onUpdate(map, it)

        // stop once every property has reached its target value
        var finished = true
        for (index in 0 until targets.size) {
            // Values are compared with equals, so an Int target of 100 reached as 100 matches,
            // while a frame showing 0.8f against a target of 1.0f keeps the animation running.
            if (targets[index] != list[index]) {
                finished = false
            }
        }
        if(finished) {
            // cancel still ends the animator, so onEnd runs through the end action just as it does
            // on a normal finish.
            it.cancel()
        }
    }

    animator.addEndAction(Runnable { onEnd() })
    animator.interpolator = timeInterpolator
    animator.duration = duration


    animator.start()
}


fun Array<AnimatedProperty?>.animateArrayLinear(
    duration:Long,
    onUpdate:(values:HashMap<String, Any>, animation:ValueAnimator)->Unit,
    onEnd:()->Unit
) = this.animateArray(duration, LinearInterpolator(), onUpdate, onEnd)


fun Float.animateSlider(minValue:Float, maxValue:Float, startValue:Float, finalValue:Float, onUpdate:(value:Float)->Unit, onEnd:()->Unit) {
    println("$minValue   $maxValue   $startValue   $finalValue   ")
    // The spring pulls toward finalValue; a damping ratio below 1 lets it overshoot before
    // settling, within the min and max bounds.
    val spring = SpringForce(finalValue)
    spring.setDampingRatio(0.7f)
    spring.setStiffness(300f)
    // The receiver is the start velocity, and the detached FloatValueHolder means values reach the
    // caller only through onUpdate.
    SpringAnimation(FloatValueHolder()).setStartVelocity(this)
        .setMinValue(minValue)
        .setMaxValue(maxValue)
        .setStartValue(startValue)
        .setSpring(spring)
        .setMinimumVisibleChange(1f)
        .addUpdateListener(object : DynamicAnimation.OnAnimationUpdateListener {
            override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
                onUpdate(value)
                // The animation stops early only on an exact match; otherwise the spring settles
                // on its own and onEnd still runs.
                if(value==finalValue) {
                    animation.cancel()
                }
            }
        })
        .addEndListener(object : DynamicAnimation.OnAnimationEndListener {
            override fun onAnimationEnd(
                animation: DynamicAnimation<*>?,
                canceled: Boolean,
                value: Float,
                velocity: Float
            ) {
                onEnd()
            }
        })
    .start()
}


fun Array<AnimatedProperty?>.toHolders() : Array<PropertyValuesHolder> {
    return Array(this.size) {
        // Every element must be non-null, and the holders keep the array's order.
        return@Array this[it]!!.toPropertyValuesHolder()
    }
}


/**
 * Uses the system display metrics and truncates: at density 1.5, 3.3dp is 4.95px and becomes 4.
 */
fun Float.dpToPx() : Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
).toInt()


fun Int.dpToPxInt() : Int = toFloat().dpToPx()

fun Animator.addEndAction(endAction:Runnable) = addListener(object:
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        // Removes every listener, including the update listener, before running the action, so the
        // action fires only once.
        p0.removeAllListeners()
        endAction.run()
    }

})
