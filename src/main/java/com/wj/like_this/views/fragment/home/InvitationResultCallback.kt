/*
 * Handles a successful invitation request: it closes the dialog, checks for an award in a
 * background coroutine, then requests fresh user info. The award check later returns to Main for
 * its toast.
 */
package com.wj.like_this.views.fragment.home

import androidx.lifecycle.lifecycleScope
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.RspSuccessModel
import com.wj.like_this.utils.getUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InvitationResultCallback(
    private val dialog: MyDialog,
    private val fragment: AccountFragment,
) : (RspSuccessModel<Any?>) -> Unit {
    override fun invoke(response: RspSuccessModel<Any?>) {
        // 取消弹窗
        dialog.cancel()

        // The Default dispatcher keeps the config read in checkInvitationAward off the main
        // thread.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            checkInvitationAward(fragment)
        }

        fragment.requireActivity().getUserInfo(success = UserInfoCallback)
    }
}
