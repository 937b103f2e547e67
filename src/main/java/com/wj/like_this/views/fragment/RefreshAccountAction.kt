/*
 * Asks the account fragment's view model to refresh the one account given by the model's id,
 * passed as a one-element list.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.InsModel
import com.wj.like_this.views.fragment.home.AccountFragment
import kotlinx.coroutines.CoroutineScope

class RefreshAccountAction(private val fragment: AccountFragment,private val model:InsModel) {
    suspend operator fun invoke(scope:CoroutineScope){
        fragment.viewModel.refreshAccount(arrayListOf(model.id))
    }
}
