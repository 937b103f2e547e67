package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.TaskModel
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.ins.InsUtils
import com.wj.like_this.views.fragment.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Runs a task only with a default account that is not in state 4 and needs no verification.
 */
suspend fun doTaskCheck(defaultAccountInfo: InsModel?,
                        fragment: BaseTaskFragment,
                        ver: Ref.BooleanRef,
                        taskList: ArrayList<TaskModel>,
                        position: Int,
                        doType: Int,
                        remove: () -> Unit,
){
    if (defaultAccountInfo == null) {
        fragment.requireActivity().showToastIcon(1, fragment.getString(R.string.not_set_default))
        return
    }
    // Account state 4 is rejected with a toast before any loading dialog opens.
    if (defaultAccountInfo.account_state == 4) {
        fragment.requireActivity().showToastIcon(1, fragment.getString(R.string.ins_error))
        return
    }
    // From here every path must close loading; after init, the later callbacks close it.
    DialogUtils.loading(fragment.requireActivity())
    defaultAccountInfo?.apply {
        // Verify the account first unless it is already verified
        if (ltd_state == 0 || ver.element) {
            fragment.ver()
            DialogUtils.cancelLoading()
            return@apply
        }
        // task_id comes from the same position whose account DoTaskStatus checks.
        InsUtils.init(DoTaskStatus(taskList,
            position,
            doType,
            defaultAccountInfo,
            taskList[position].task_id,
            fragment,
            remove))
    } ?: run {
        DialogUtils.cancelLoading()
        (fragment.parentFragment as HomeFragment).tipAddAccount()
    }
}
