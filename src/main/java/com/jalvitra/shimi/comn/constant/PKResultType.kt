/*
 * Win, Draw and Lose are plain val, so they are read at runtime and not inlined like const.
 */
package com.jalvitra.shimi.comn.constant

object PKResultType {

    /**
     * 胜
     */
    val WIN = "Win"


    /**
     * 平局
     */
    val DRAW = "Draw"


    /**
     * 负
     */
    val LOSE = "Lose"
}
