package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.TaskModel
import com.wj.like_this.ins.InsUtils

/**
 * Checks the status of the account at position, then runs DoTaskAction on success or DoTaskFailure
 * otherwise.
 */
class DoTaskStatus(private val taskList: ArrayList<TaskModel>,
                   private val position: Int,
                   private val doType: Int,
                   private val defaultAccountInfo: InsModel,
                   private val taskId: String,
                   private val fragment: BaseTaskFragment,
                   private val remove: () -> Unit,
) : (InsUtils) -> Unit {
    override fun invoke(utils: InsUtils) {
        // position must be a valid index into taskList, or this throws IndexOutOfBoundsException.
        utils.status(taskList[position].account,
            DoTaskAction(doType, utils, defaultAccountInfo, taskId, fragment, remove),
            DoTaskFailure(fragment, remove))
    }
}
