package com.wj.like_this.views.fragment.home

import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.isNull

suspend fun doResultToast(type: Int,
                          msg: String,
                          fragment: BaseTaskFragment,
                          remove: () -> Unit,
) {
    // For type 1, verification replaces the toast when msg.isNull() holds.
    if (type == 1) {
        if (msg.isNull()) {
            fragment.ver()
        } else {
            fragment.requireActivity().showToastIcon(2, msg)
        }
    } else if (type == 2) {
        fragment.requireActivity().showToastIcon(2, msg)
    }
    // Type 0 keeps the task; every type closes loading.
    if (type != 0) remove()
    DialogUtils.cancelLoading()
}
