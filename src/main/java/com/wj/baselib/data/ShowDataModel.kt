package com.wj.baselib.data

/**
 * @描述  用于显示的数据模型
 */
data class ShowDataModel(var NotFollowBack: Int?,//未关注我
                         var blockedMe: Int?,//拉黑我
                         var cancelledLikes: Int?,//取消喜欢
                         var imNotFollowingBack: Int?,//我未关注
                         var newFollowers: Int?,//新关注者
                         var newLikes: Int?,//新喜欢
                         var unFollowers: Int?,//取消关注

                         var unFollowersAccountList: ArrayList<DataRecordModel>,//取消关注帐户名list
                         var cancelledLikesAccountList: ArrayList<DataRecordModel>,//取消喜欢帐户名list
                         var newFollowersAccountList: ArrayList<DataRecordModel>,//新关注者帐户名list
                         var newLikesAccountList: ArrayList<DataRecordModel>,//新喜欢帐户名list
                         var blockedMeAccountList: ArrayList<DataRecordModel>,//拉黑我帐户名list
                         var NotFollowBackAccountList: ArrayList<DataRecordModel>,//没有关注我的帐户名list
                         var imNotFollowingBackAccountList: ArrayList<DataRecordModel>//我没有关注的帐户名list
)
