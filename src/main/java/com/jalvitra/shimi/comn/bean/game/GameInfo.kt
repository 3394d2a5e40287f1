/*
 * Holds one game's details in mutable fields that all have defaults, so a no-argument instance
 * exists; copy shares friendHeadList rather than cloning it.
 */
package com.jalvitra.shimi.comn.bean.game

data class GameInfo(
    var gameId: Int = 0,
    var name: String = "",
    var content: String = "",
    var url: String = "",
    var imgUrl: String = "",
    var backImg: String = "",
    var friendNum: Int = 0,
    var friendHeadList: MutableList<String> = mutableListOf(),
    var newUser: Boolean = false,
    var protocol: String = "",
    var protocolValue: String = "",
)
