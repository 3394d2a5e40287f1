package com.jalvitra.shimi.comn.constant

object HomePageOnlineStatus {
    /**
     * 在线状态  Online在线 Offline 离线
     */
    const val Online = "Online"
    /**
     * Case-sensitive, and only Online and Offline are defined.
     */
    const val Offline = "Offline"
}
