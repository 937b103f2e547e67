/*
 * On a success response it ignores the payload and posts to Api.accountList, routing the result to
 * the UserCenterViewModelSetDefault success, error and done handlers.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.http.Api
import com.wj.baselib.http.post

internal object SetDefaultSuccessHandler:(RspSuccessModel<Any>)->Unit{
    override fun invoke(it: RspSuccessModel<Any>) {
        Api.accountList.post(
            success_ = UserCenterViewModelSetDefaultSuccess,
            fail_ = UserCenterViewModelSetDefaultError,
            finish_ = UserCenterViewModelSetDefaultDone
        )
    }
}
