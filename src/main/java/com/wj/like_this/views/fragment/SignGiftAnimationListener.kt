/*
 * Handles the end of a sign-in dialog animation, and does nothing for types outside 0 to 4. For
 * type 0 it arms a touch listener that maps a tap to gift 1, 2 or 3 through HomeFragment.signGift
 * and then cancels the dialog. For types 1 to 4 it refreshes user info, shows the coin reward and
 * cancels the dialog.
 */
package com.wj.like_this.views.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.MotionEvent
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.SignModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogSignOpenBinding
import com.wj.like_this.utils.getCoins
import com.wj.like_this.utils.getUserInfo

class SignGiftAnimationListener(
    private val type: Int, private val binding: DialogSignOpenBinding,
    private val coins: Int?, private val fragment: HomeFragment, private val click: Float,
    private val dialog: MyDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onAnimationEnd(animation: Animator) {
        if (type == 0) {
            // A touch in the middle band of the screen picks one of three gifts by its horizontal position
            binding.animationView.setOnTouchListener { v, event ->
                var r = false
                // Only ACTION_DOWN within 100 of half of getScreenWH(...)[1] counts; if that value
                // is 2000, y must lie strictly between 900 and 1100.
                if (event.action == MotionEvent.ACTION_DOWN && event.y > Tools.getScreenWH(fragment.activity)[1] / 2 - 100 && event.y < Tools.getScreenWH(
                        fragment.activity
                    )[1] / 2 + 100
                ) {
                    // click is the width of one band: with click 360, x up to 360 picks gift 1,
                    // above 360 up to 720 picks gift 2, and above 720 picks gift 3, since the
                    // first matching branch wins.
                    if (event.x <= click) {
                        fragment.signGift(1)
                    } else if (click <= event.x && event.x <= click * 2) {
                        fragment.signGift(2)
                    } else if (event.x >= click * 2) {
                        fragment.signGift(3)
                    }
                    dialog.cancel()
                    r = true
                }
                // True consumes the touch; any other touch returns false.
                r
            }
        } else if (type in 1..4) {
            // Both reward paths use this. For 25 coins the last two arguments are 8 and 10.
            val function: (Int) -> Unit = { coins ->
                dialog.context.getUserInfo {
                    fragment.requireActivity().getCoins(
                        coins, String.format(
                            fragment.getString(R.string.gift_value),
                            coins
                        ), 8, 8 + "$coins".length
                    ) {
                    }
                    dialog.cancel()
                }
            }
            // Null or zero coins triggers a signAdd request, and its add_coins is shown instead;
            // on failure only a toast appears and the dialog stays open.
            if (coins == null || coins == 0) {
                post<RspSuccessModel<SignModel>>(Api.signAdd, success = {
                    function(it.data.add_coins)
                }, fail = { code, msg, _ ->
                    fragment.requireActivity().showToastIcon(1, fragment.getString(R.string.signed_in_tip))
                })
            } else {
                function(coins)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
