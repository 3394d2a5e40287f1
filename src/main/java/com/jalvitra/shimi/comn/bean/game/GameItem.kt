/*
 * Holds one selectable entry pairing money with beans, unselected by default.
 */
package com.jalvitra.shimi.comn.bean.game

data class GameItem(
    var tplId: Int = 0,
    var money: Int = 0,
    var beans: Int = 0,
    var isSelect: Boolean = false
)
