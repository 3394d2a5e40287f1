package com.jalvitra.shimi.comn.constant

/**
 * 1、家族列表 2、群聊消息引导 3、顶部主按钮 4、红包页右边文字按钮
 */
object FamilyJoinType {

    /**
     * 申请方式 ``TopGuide``
     */
    const val TopGuide = "TopGuide"

    /**
     * 申请方式 ``RedPacket``
     */
    const val RedPacket = "RedPacket"

    /**
     * 申请方式 ``Apply``
     */
    const val Apply = "Apply"

    /**
     * 申请方式 ``Invite``
     */
    const val Invite = "Invite"

    /**
     * 申请方式 ``MsgGuide``
     */
    const val MsgGuide = "MsgGuide"
}
