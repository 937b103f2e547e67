/*
 * Success handler for a request: it cancels the given dialog and then calls exitLogout(false) on
 * the SetActivity's activity, ignoring the returned UserModel.
 */
package com.wj.like_this.views.activity

import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.utils.exitLogout

internal class LogoutSuccess constructor(private val dialog: MyDialog, private val setActivity: SetActivity) : (RspSuccessModel<UserModel>) -> Unit {
    override fun invoke(result: RspSuccessModel<UserModel>) {
        dialog.cancel()
        setActivity.activity.exitLogout(false)
    }

}
