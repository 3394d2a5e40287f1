/*
 * Holds the data for the user's own page: ad and activity lists, tools, basic profile, service and
 * withdrawal links, and flags such as vip, first recharge and hidden income. Every property has a
 * default, so an instance can be built with no arguments and filled in later.
 */
package com.jalvitra.shimi.comn.bean

import com.jalvitra.shimi.comn.bean.beans.AdInfoBean

/**
 * The generated equals compares tools through UserTool.equals, so two instances whose tools differ
 * only in icon, name or count still compare equal.
 */
data class UserDetailInfo(
        var adList: MutableList<AdInfoBean>? = null,
        var activityList: MutableList<AdInfoBean>? = null,
        var tools: MutableList<UserTool> = mutableListOf(),
        var userBasic: UserBasic = UserBasic(),
        // 逛逛客服
        var customerUrl: String = "",
        // 去提现
        var withdrawUrl: String = "",
        // 邀请码有效期
        var inviteCodeTtl: Long = 0L,
        // 引导信息
        var perfectGuide: PerfectGuideBean? = null,
        // 默认昵称
        var nameDefault: String = "",
        // 默认头像
        var headDefault: String = "",
        var post: PostBean = PostBean(),
        // 提现
        var waitReward: Boolean = false,
        // 是否首充
        var firstRecharge: Boolean = false,
        // 是否会员账号
        var vip: Boolean = false,
        var vipInfo: MineVipInfo? = null,
        // 功能位设置
        var operationCustomInfo: OperationCustomInfo? = null,
        // 是否邀请码已过期
        var showInvite:Boolean = false,
        // 展示广告收益
        var showAdvertAward : String? = null,
        // 是否新报表跳转地址
        var newReport :Boolean = false,
        // mine 功能列表
        var functionList: MutableList<MineFunction> = mutableListOf(),
        // 用户积分的接口地址
        var userScoreUrl: String? = null,
        // 是否需要隐藏用户的收益
        var hideIncome: Boolean = false
)
