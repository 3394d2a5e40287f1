/*
 * Carries a game URL, real-name verification address and verified flag.
 */
package com.jalvitra.shimi.comn.bean.game

data class GameCode(
    var gameUrl: String = "",
    var gameProtocol: String = "",// 实名认证地址
    var isRealName: Boolean = false//true:已认证;false:未认证
)
