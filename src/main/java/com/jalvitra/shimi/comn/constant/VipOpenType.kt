/*
 * Strings naming which VIP feature an opening action concerns, such as chat, head frame, chat
 * bubble, visitor, net call, center and chat-up.
 */
package com.jalvitra.shimi.comn.constant

/**
 * VIP开通的操作类型
 */
object VipOpenType {
    const val VipChat = "VipChat"
    const val VipHeadFrame = "VipHeadFrame"
    const val VipChatBubble = "VipChatBubble"
    const val VipVisitor = "VipVisitor"
    const val VipNetCall = "VipNetCall"
    const val VipCenter = "VipCenter"
    const val VipChatUp = "VipChatUp"
}
