package com.wj.like_this.utils

import com.wj.like_this.views.activity.BindDataRationaleListener
import com.wj.permission.PermissionUtils

/**
 * Permission rationale for the start screen: asks again at once, as BindDataRationaleListener does.
 */
fun rationale(shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
    BindDataRationaleListener().rationale(shouldRequest)
}
