package com.wj.like_this.views.fragment.home

import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.TaskCallBackModel
import com.wj.like_this.utils.firebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reacts to the task result by type: type 2 ignores it, type 1 never reports failure, and type 0
 * succeeds only on a true status.
 */
class DoResultCallback(private val type: Int, private val fragment: BaseTaskFragment, private val doType: Int, private val remove: () -> Unit
) : (RspSuccessModel<TaskCallBackModel>) -> Unit {
    override fun invoke(callBack: RspSuccessModel<TaskCallBackModel>) {
        if (type != 2) {
            // Type 0 with a false status, or any type other than 1 and 2, falls through to
            // taskFail.
            if (callBack.data.status && type == 0) {
                fragment.firebaseAnalytics().logEvent(
                    if (doType == 0) "get_follow_success_show" else "get_like_success_show",
                    null
                )
                fragment.taskSuccess()
                // Removal runs only on success, after taskSuccess.
                remove()
                // Store the updated strength on the default account in the background
                fragment.lifecycleScope.launch(Dispatchers.IO) { doResultSaveStrength(callBack) }
            } else if (type != 1) {
                fragment.taskFail()
            }
        }
    }
}
