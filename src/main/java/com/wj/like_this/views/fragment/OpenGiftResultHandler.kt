/*
 * Handles a successful box open: it refreshes the user's info when coins were won, or the account
 * when strength was won. It then shows a full-screen dialog that a touch outside cannot close,
 * playing an opening animation. OpenGiftAnimationListener later closes this dialog and shows the
 * rewards, so the dialog must be shown here before that listener fires.
 */
package com.wj.like_this.views.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.BoxModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogOpenBinding
import com.wj.like_this.utils.getUserInfo

class OpenGiftResultHandler(private val fragment: HomeFragment,private val model: InsModel): ((RspSuccessModel<BoxModel>) -> Unit) {
    override fun invoke(boxModel: RspSuccessModel<BoxModel>) {
            // Coins take precedence, so a box with both coins and strength only triggers the
            // user-info refresh.
            if (boxModel.data.coin > 0){
                fragment.activity?.getUserInfo(success = OpenGiftIgnoreUser)
            }else if (boxModel.data.strength > 0){
                fragment.userCenterViewModel.refreshAccount(arrayListOf(model.id))
            }
            val dialog = MyDialog(fragment.context, R.style.transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            val dialogBinding = DialogOpenBinding.inflate(LayoutInflater.from(dialog.context))
            // A nonzero coin count picks the sign assets and zero picks sign1; the image folder
            // and the JSON must come from the same set.
            dialogBinding.animationView.setImageAssetsFolder(if (boxModel.data.coin != 0) "sign/images" else "sign1/images")
            dialogBinding.animationView.setAnimation(if (boxModel.data.coin != 0)  "sign/data1.json" else "sign1/data1.json")
            dialogBinding.animationView.repeatCount = 0
            dialogBinding.animationView.playAnimation()
            dialogBinding.animationView.addAnimatorListener(OpenGiftAnimationListener(dialog,fragment,boxModel))
            dialogBinding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.setView(dialogBinding.root)
            dialog.show()
    }
}
