/*
 * Builds backend endpoint URLs as strings from a base and a per-endpoint path. Every endpoint
 * except upload is a getter that calls HEADER(), so each read rebuilds the URL and picks up any
 * reassignment of HEADER. upload is built from IMAGE instead.
 */
package com.wj.baselib.http

import com.wj.baselib.BuildConfig

object Api {

    var HEADER = { if(BuildConfig.BUILD_TYPE == "debug") line2 + HEADER_API else line2 + HEADER_API }
    private const val line1 = "https://api-dev.backend.example"
    private const val line2 = "https://api.backend.example"
    var IMAGE = "https://apiadmin.backend.example"
    /** Instagram: its web login (InsWebLoginActivity) and the API that InsUtils calls live under it. */
    var INS = "https://www.instagram.com"
    /**
     * Starts and ends with a slash, so the endpoint paths below are appended without a leading
     * slash.
     */
    private const val HEADER_API = "/v1/"

    val refresh get() = HEADER() +"auth/refresh"  //刷新token
    /**
     * The URL ends in "?kid=", so the caller must append the kid value itself.
     */
    val getVerCode get() = HEADER() +"captcha/get" +"?kid="//获取图形验证码
    val verPwd get() = HEADER() +"account/authorization/password"  //校验密码 重新授权
    val inviteCode get() = HEADER() +"auth/invite/code" //获取邀请码
    val inviteVerifyCode get() = HEADER() +"auth/verify/invite_code" //校验邀请码
    val userInfo get() = HEADER() +"auth/me" //获取用户信息
    val share get() = HEADER() +"common/share_text" //获取分享文本
    val shareSuccess get() = HEADER() +"auth/share" //分享成功回调
    val loginOut get() = HEADER() +"auth/logout" //退出登录
    val forget get() = HEADER() +"auth/password/forget" //忘记密码
    val reset get() = HEADER() +"auth/password/reset" //重置密码
    val register get() = HEADER() +"auth/register" //注册
    val getFlowTask get() = HEADER() +"tasks/flow" //关注列表
    val getLikeTask get() = HEADER() +"tasks/like" //点赞列表
    val feedback get() = HEADER() +"other/feedback/add" //提交意见反馈
    val commonConfig get() = HEADER() +"common/config" //获取公共配置项
    val accountUnbind get() = HEADER() +"account/unbind" //删除ins账号
    val accountBind get() = HEADER() +"account/bind" //绑定ins账号
    val accountSetDefault get() = HEADER() +"account/set_default" //设置默认账号
    val accountList get() = HEADER() +"account/list" //获取ins账号
    val getLogin get() = HEADER() +"tasks/transit/login" //登录
    val getPreLogin get() = HEADER() +"tasks/pre/login" //登录
    /**
     * Sits directly under the version prefix with no group segment: ".../v1/getSelfProfile".
     */
    val getSelfProfile get() = HEADER() +"getSelfProfile" //获取自己资料
    val messagesList get() = HEADER() +"messages" //获取通知
    val accountPosts get() = HEADER() +"account/posts" //获取账号帖子
    val orderList get() = HEADER() +"order/list" //获取订单列表
    val login get() = HEADER() +"auth/login" //登录
    val goodsList get() = HEADER() +"goods/list" //获取购买模版
    val orderCreate get() = HEADER() +"order/create" //创建订单
    val orderCallback get() = HEADER() +"order/callback" //订单回调
    val boxGet get() = HEADER() +"account/box/get"
    val accountDelete get() = HEADER() +"auth/delete" //删除用户
    val banners get() = HEADER() +"banners/list" //获取banner
    val majAnalyze get() = HEADER() +"maj/analyze"
    val majAnalyze1 get() = HEADER() +"maj/charts/followers" //charts图表
    val majBuy get() = HEADER() +"maj/buy"
    val version get() = HEADER() +"other/version" //获取版本信息
    val majStatistics get() = HEADER() +"maj/statistics" //统计数据
    val signConfig get() = HEADER() +"account/sign/config"
    val signAdd get() = HEADER() +"account/sign/add"
    val tasksNotify get() = HEADER() +"tasks/notify"
    val tasksList get() = HEADER() +"tasks/list" //获取快捷任务
    val meFiled get() = HEADER() +"auth/me_filed"
    val taskAccounts get() = HEADER() +"order/task/accounts" //获取可用的账号
    val accountRefresh get() = HEADER() +"account/refresh" //刷新账号数据
    val upload get() = IMAGE +"/upload" //上传图像
    val tasksCallback get() = HEADER() +"tasks/callback" //任务回调
    val mailCheck get() = HEADER() +"auth/verify/email/check" //验证碼校验
    val sendMail get() = HEADER() +"auth/verify/email/sendMail" //发送验证邮件

}
