/*
 * String codes for entries in the mine tool list. Most values start with an upper-case letter, but
 * exclusiveService and freeCoin start with a lower-case one. String equality is case-sensitive, so
 * keep each value exactly as written.
 */
package com.jalvitra.shimi.comn.constant

/**
 * Constant names mix PascalCase and upper snake case, and the style of a name does not predict the
 * case of its value.
 */
object MineToolType {

    /**
     * 签到
     */
    const val Sign = "Sign"

    /**
     * 等级
     */
    const val Level = "Level"

    /**
     *  真人认证
     */
    const val Real = "Real"

    /**
     * 服务中心
     */
    const val Service = "Service"

    /**
     * 积分
     */
    const val UserScore = "UserScore"

    /**
     * 设置
     */
    const val Setting = "Setting"

    /**
     *   任务
     */
    const val Task  = "Task"

    /**
     *   举报
     */
    const val REPORT  = "Report"

    /**
     *   专属服务
     */
    const val EXCLUSIVE_SERVICE  = "exclusiveService"

    /**
     *   邀请好友
     */
    const val InviteFriend  = "InviteFriend"

    /**
     *   免费拿金币
     */
    const val FREE_COIN  = "freeCoin"
}
