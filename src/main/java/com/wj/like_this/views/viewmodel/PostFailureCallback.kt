/*
 * Handles a failed post request for GetFollowerViewModel by choosing between a retry and giving
 * up, and clears isLoading in every case. Code 29103 retries page 1 while count is at most 2. Code
 * 29105, and any other case, clears postList and calls fail.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.app.BaseApplication
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R

internal class PostFailureCallback(private val viewModel : GetFollowerViewModel, private val fail : ((() -> Unit)?)) : (Int, String?, Throwable?) -> Unit {
    override fun invoke(errorCode: Int, errorMsg: String?, t: Throwable?) {
        // Example: with count 2, a 29103 retries and makes count 3, so the next 29103 takes the
        // else branch.
        if ((errorCode == 29103 && viewModel.count <= 2) || errorCode == 29105) {
            when (errorCode) {
                //服务器错误
                29103 -> {
                    // Retries from page 1; the count increment after it caps the retries.
                    viewModel.getPost(1)
                    viewModel.count++
                    BaseApplication.mApplication?.let { mApplication ->
                        mApplication.showToastIcon(2, mApplication.getString(R.string.server_error))
                    }
                }
                //Ins服务器错误
                29105 -> {
                    BaseApplication.mApplication?.let { mApplication ->
                        mApplication.showToastIcon(2, mApplication.getString(R.string.default_ins_error))
                    }
                    viewModel.postList.value = null
                    fail?.invoke()
                }
            }

        } else {
            viewModel.postList.value = null
            fail?.invoke()
        }
        viewModel.isLoading = false
    }
}
