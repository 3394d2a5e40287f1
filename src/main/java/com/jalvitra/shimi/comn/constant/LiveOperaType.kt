/*
 * Live window operation codes, whose spellings mix lowercase and capitals.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 直播窗操作类型
 */
object LiveOperaType {
    /**
     * Keep each value's exact casing wherever it is compared.
     */
    const val OPEN_GIFT = "open_gift" //打开礼物面板
    const val OPEN_FANS = "OPEN_FANS" //打开粉丝面板
    const val OPEN_SHARE = "open_share" //分享
    const val STAR_GAME = "starGame" //打开星球游戏
    const val OPEN_GUARD = "OPEN_GUARD" // 打开守护面板
    const val OPEN_FIRST_RECHARGE = "OPEN_FIRST_RECHARGE"  // 打开首次面板
}
