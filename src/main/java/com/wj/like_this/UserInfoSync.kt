package com.wj.like_this

import com.google.firebase.messaging.FirebaseMessaging
import com.wj.baselib.data.UserModel
import com.wj.baselib.utils.uuid
import com.wj.eventbus.WjEventBus
import com.wj.like_this.views.fragment.GetFollowerFragment

/**
 * 对账户信息进行同步，如果发现有未签到情况，进行签到
 * @param model UserModel 用户信息
 * @param mainActivity MainActivity
 */
internal suspend fun userInfoSync(model: UserModel, mainActivity: MainActivity) {
    // Posts the sign event only when today's sign-in is missing and isAd() is false.
    if (!model.sign_today && !mainActivity.isAd) {
        WjEventBus.getInit().post("sign", 0)
    }

    // Set through the class, so it is shared rather than per fragment.
    GetFollowerFragment.isShowTip = model.not_buy_too_long_by_guide

    // subscribeToTopic is called with the user id, the device uuid and two fixed strings.
    FirebaseMessaging.getInstance().subscribeToTopic(model.id.toString())
    FirebaseMessaging.getInstance().subscribeToTopic(mainActivity.activity.uuid())
    FirebaseMessaging.getInstance().subscribeToTopic("AndroidPublic")
    FirebaseMessaging.getInstance().subscribeToTopic("publicChannel")
}
