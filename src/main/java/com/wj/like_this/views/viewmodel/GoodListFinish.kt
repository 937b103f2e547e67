/*
 * An object with no state whose invoke does nothing when called.
 */
package com.wj.like_this.views.viewmodel

object GoodListFinish : () -> Unit {
    // 空的结束回调
    override fun invoke() {

    }
}
