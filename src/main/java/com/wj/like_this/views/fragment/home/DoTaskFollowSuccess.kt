package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.InsModel
import com.wj.like_this.utils.firebaseAnalytics
import org.json.JSONObject

/**
 * Follow callback: logs the follow event, then hands code, message and payload to doResult with
 * this task's context.
 */
class DoTaskFollowSuccess(private val fragment: BaseTaskFragment,
                          private val doType: Int,
                          private val taskId: String,
                          private val defaultAccountInfo: InsModel,
                          private val remove: () -> Unit,
) : (Int, String, JSONObject?) -> Unit {
    override fun invoke(code: Int, msg: String, obj: JSONObject?) {
        fragment.firebaseAnalytics().logEvent("tab_get_coin_click_follow_success", null)
        // The same doType, taskId, account and remove given to DoTaskAction reach doResult.
        fragment.doResult(doType, taskId, code, msg, obj, defaultAccountInfo, remove)
    }
}
