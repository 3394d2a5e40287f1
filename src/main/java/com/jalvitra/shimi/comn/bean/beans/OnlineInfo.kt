/*
 * Holds a single online identifier string, which defaults to empty.
 */
package com.jalvitra.shimi.comn.bean.beans

data class OnlineInfo(
        var onlineId: String = "",
)
