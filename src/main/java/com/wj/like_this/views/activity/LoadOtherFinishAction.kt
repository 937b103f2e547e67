/*
 * A callback that does nothing, for places requiring a finish action.
 */
package com.wj.like_this.views.activity

/**
 * 说明：空白类
 */
object LoadOtherFinishAction : () -> Unit {
    override fun invoke() {
    }
}
