package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.InsModel
import com.wj.like_this.ins.InsUtils

// doType 0 follows the task account, any other value likes the task post
class DoTaskAction(private val doType: Int,
                   private val utils: InsUtils,
                   private val defaultAccountInfo: InsModel,
                   private val taskId: String,
                   private val fragment: BaseTaskFragment,
                   private val remove: () -> Unit,
) : () -> Unit {

    /**
     * Both branches send the default account's account and id with taskId, and both callbacks
     * carry the same fragment and remove.
     */
    override fun invoke() {
        if (doType == 0) {
            utils.flow(defaultAccountInfo.account,
                defaultAccountInfo.id,
                taskId,
                DoTaskFollowSuccess(fragment, doType, taskId, defaultAccountInfo, remove))
        } else {
            // Every doType other than 0 takes this branch.
            utils.like(defaultAccountInfo.account,
                defaultAccountInfo.id,
                taskId,
                DoTaskLikeSuccess(fragment, doType, taskId, defaultAccountInfo, remove))
        }
    }
}
