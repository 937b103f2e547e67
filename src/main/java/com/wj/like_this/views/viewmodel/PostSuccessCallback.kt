/*
 * On a successful post request, checks off the main thread that the request's account is still the
 * default one. Only then does it update the view model's post list on the main thread.
 */
package com.wj.like_this.views.viewmodel

import androidx.lifecycle.viewModelScope
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class PostSuccessCallback(
        private val viewModel: GetFollowerViewModel,
        private val account : InsModel
) : (RspSuccessModel<PageModel<PostModel>>) -> Unit {
    override fun invoke(list : RspSuccessModel<PageModel<PostModel>>) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            //获取默认用户信息
            val defaultInfo = AppDatabase.db.insDao().getDefaultAccountInfo()
            if (defaultInfo != null && defaultInfo.id == account.id) {
                //更新数据
                viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.updatePostList(list, account) }
            }
        }
        // This reset runs before the database check finishes and clears the retry count that
        // PostFailureCallback uses.
        viewModel.count = 0
    }
}
