package com.jalvitra.shimi.comn.bean.game

/**
 * gameBeans is Long here but Int in GameExchangeItem; widen before comparing them.
 */
data class GameData(
    var userId: Long = 0, // 用户id
    var nickname: String = "", // 用户昵称
    var realUser: Boolean = false, // 是否实名认证
    var gameBeans: Long = 0, // 用户余额
    var headUrl: String = "", // 用户头像
    var awardTips: String = "", // 积分流水文案
    var gameBeansTips: String = "", // 游戏币文案
    var games: MutableList<GameInfo> = mutableListOf() // 游戏列表
)
