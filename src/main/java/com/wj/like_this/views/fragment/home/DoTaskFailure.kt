package com.wj.like_this.views.fragment.home

import com.wj.baselib.utils.DialogUtils

class DoTaskFailure(private val fragment: BaseTaskFragment, private val remove: () -> Unit) :
    () -> Unit {
    /**
     * Failure path after status: closes loading, reports failure, then removes the task.
     */
    override fun invoke() {
        DialogUtils.cancelLoading()
        fragment.taskFail()
        remove()
    }
}
