package com.jalvitra.shimi.comn.constant

/**
 * 爱的空间状态
 */
object LoverSpaceStatus {


    //等待开通  WaitOpen
    const val WaitOpen = "WaitOpen"

    //等待邀请   WaitInvite 等待邀请
    const val WaitInvite = "WaitInvite"

    // 等待对方接受  WaitAccept
    const val WaitAccept = "WaitAccept"


    //开通 Open
    const val Open = "Open"

    // 已邀请  Invited
    const val Invited = "Invited"
}
