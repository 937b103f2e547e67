/*
 * Closes the opening dialog and shows the coins from the box response once the opening animation
 * ends; start, repeat and cancel do nothing.
 */
package com.wj.like_this.views.fragment

import android.animation.Animator
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.BoxModel
import com.wj.baselib.data.RspSuccessModel

class OpenGiftAnimationListener(private val dialog: MyDialog, private val fragment: HomeFragment,
                                private val boxModel: RspSuccessModel<BoxModel>): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * OpenGiftResultHandler sets repeatCount to 0, so this runs once after a single play.
     */
    override fun onAnimationEnd(animation: Animator) {
        dialog.cancel()
        fragment.showGiftCoins(boxModel.data)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
