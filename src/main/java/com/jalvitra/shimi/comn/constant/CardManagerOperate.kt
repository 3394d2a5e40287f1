/*
 * Names the management actions offered on a user card, as string identifiers. Most of them carry a
 * PAGE_NAME_ prefix, but the kick action is MANAGER_CONTENT_KICK.
 */
package com.jalvitra.shimi.comn.constant

object CardManagerOperate {

    const val PAGE_NAME_UP_MANAGER = "upToRoomManager"
    const val PAGE_NAME_WARN_ANCHOR = "warnAnchor"
    const val PAGE_NAME_GAG = "gagUser"
    const val PAGE_NAME_SHIELD = "shieldUser"
    const val PAGE_NAME_PLATFORM_GAG = "platformGagUser"
    const val PAGE_NAME_CANCEL_MANAGER = "cancelRoomManager"
    const val PAGE_NAME_PLATFORM_BLOCK = "blockUser"

    const val PAGE_NAME_REMIND_ANCHOR = "remindAnchor"
    const val PAGE_NAME_MONITOR_PROGRAM = "monitorProgram"

    const val PAGE_NAME_BLOCK_PROGRAM = "blockProgram"

    const val PAGE_NAME_UNMONITOR_PROGRAM = "unMonitorProgram"

    const val MANAGER_CONTENT_KICK="kickUser"
}
