package com.jalvitra.shimi.comn.bean.game

/**
 * Every field has a default, so a no-argument instance has zero balances and an empty list.
 */
data class GameBean(
    var beans: Long = 0,// 秀豆余额
    var gameBeans: Long = 0,// 游戏币余额
    var tips: String = "",// 游戏币说明
    var customerUrl: String = "",// 联系客服链接
    var protocolUrl: String = "",// 充值协议地址
    var chargeList: MutableList<GameItem> = mutableListOf()// 游戏币兑换列表
)
