package com.jalvitra.shimi.comn.constant

/**
 * 业务状态码
 */
object ErrorCodes {
    const val SUCCESS = 200 //请求成功
    /**
     * The only negative code here. Every other code is positive, with 200 as success.
     */
    const val SYSTEM_ERROR = -1 // 系统繁忙
    const val SESSION_PAST = 500 // 会话已过期
    const val COMMON_TOAST_ERROR = 501 // 通用 Toast 提示
    const val COMMON_DIALOG_ERROR = 505 // 通用 弹窗 提示
    const val BALANCE_NOT_ENOUGH = 1001 //余额不足
    const val BALANCE_NOT_ENOUGH_RECHARGE = 1011 // 余额不足，弹窗提示去充值(充值页面接口统一处理)
    const val CASH_NOT_ENOUGH = 1006 // 提现金额不足
    const val USER_NOT_REAL = 1020 // 用户未实名
    const val USER_LOSE_REAL_HEAD = 1303 // 用户真人身份被回收
    const val GUIDE_OPEN_VIP = 1010 // 升级会员提示(type 1 弹出引导开通vip弹窗 type 2 开通联播豆4小时tips提示)
    const val HAS_BIND_OTHER = 1016 // 账号已绑定他人
    const val ACCOUNT_HAS_BLOCK = 1018 // 账号被封禁
    const val SEAL_OVERRIDE = 1022 // 您已封号6年……是否确定解除封印
    const val GET_ALL_GIFTS = 7207 // 还可以领取所有12栏礼物
    const val NOT_ENOUGH_TIME = 7206 // 不够时间领取所有礼物
    const val REAL_HEAD_ERROR = 1301 // 实名认证失败
    const val FAMILY_SWITCH_NOTICE = 1021 // 切换厅成功提示
    const val USER_KICKED = 1601 // 用户已被踢
    const val FAMILY_DISBAND = 1602 // 家族已解散
    /**
     * Same value 1011 as BALANCE_NOT_ENOUGH_RECHARGE, so a check on the number alone cannot tell
     * these two cases apart.
     */
    const val PK_ERROR = 1011 //PK礼物扭蛋数量不足提示充值
    const val PK_ERROR2 = 1014 //PK礼物背包中没有扭蛋

    /**
     *  未实名绑定
     */
    const val NOT_REAL_NAME: Int = 1130

    /**
     * 未绑定微信
     */
    const val NOT_BIND_WECHAT = 1129

    /**
     * 信息未完善
     */
    const val NOT_INFO_COMPLETE = 1128

}
