/*
 * Holds beans and gameBeans balances, help text, support and agreement links, plus exchange
 * options.
 */
package com.jalvitra.shimi.comn.bean.game

data class GameExchangeBean(
    var beans: Long = 0,
    var gameBeans: Long = 0,
    var tips: String = "",// 游戏币说明
    var customerUrl: String = "",// 联系客服链接
    var protocolUrl: String = "",// 兑换协议地址
    var exchangeList: MutableList<GameExchangeItem> = mutableListOf()
)
