package com.jalvitra.shimi.comn.bean.game

/**
 * isSelect defaults to false, so every newly built item starts unselected.
 */
data class GameExchangeItem(
    var isSelect: Boolean = false,// 是否选中
    var tplId: Int = 0,// 钱包资产流水id
    var gameBeans: Int = 0,// 游戏币数量
    var beans: Int = 0,// 秀豆数量
)
