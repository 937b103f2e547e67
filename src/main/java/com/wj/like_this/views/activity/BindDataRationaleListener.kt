/*
 * Answers every permission rationale prompt by telling the pending request to ask again
 * immediately.
 */
package com.wj.like_this.views.activity

import com.wj.permission.PermissionUtils

class BindDataRationaleListener : PermissionUtils.OnRationaleListener {
    override fun rationale(shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        shouldRequest.again(true)
    }
}
