/*
 * Pairs a name with a url, both defaulting to empty strings.
 */
package com.jalvitra.shimi.comn.bean.game

data class ProtocolBean(
    var name: String = "",
    var url: String = ""
)
