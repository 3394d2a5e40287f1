package com.jalvitra.shimi.comn.constant

/**
 * Description : <p>
 * 游戏类型
 */
object GameType {
    /**
     * Numeric ids run from 1 to 8 without gaps.
     */
    const val TYPE_GAME_KOI = 1 //锦鲤
    const val TYPE_GAME_GUESS = 2 //竞猜
    const val TYPE_GAME_CARDS = 3 //牌
    const val TYPE_GAME_LOTTO = 4 //福袋
    const val TYPE_FIRST_RECHARGE = 5 //首充
    const val TYPE_PK_PROP = 6 //PK
    const val TYPE_GAME_TREASURE_BOX = 7 //宝藏盒
    const val TYPE_GAME_THEME_TREASURE_BOX = 8 //主题宝藏盒


    /**
     * 游戏跳转
     */
    const val GAME = "Game"
    /**
     * Game has the same string as HomeMakeMoneyType.Game and InviteType.Game.
     */
    const val Planet = "Planet"
}
