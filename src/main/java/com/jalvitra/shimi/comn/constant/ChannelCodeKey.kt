/*
 * Key names for channel parameters; rpCode's value is the lower-case "rpcode".
 */
package com.jalvitra.shimi.comn.constant

object ChannelCodeKey {
    const val PID = "pid"
    const val UID = "uid"
    const val rpCode = "rpcode"
    const val MUID = "muid"


}
