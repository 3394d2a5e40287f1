/*
 * Strings naming the source that triggers VIP, grouped around the center, visits, chat, visitors,
 * audio calls and chat-up; each value is spelled the same as its constant name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * VIP 触发源
 */
object VIPTriggerType {

     const val Center="Center"
     const val Visit ="Visit"
     const val ChatTips ="ChatTips"
     const val ChatBanner ="ChatBanner"
     const val ChatNotEnough ="ChatNotEnough"
     const val MyVisitor ="MyVisitor"
     const val AudioFinish ="AudioFinish"
     const val AudioPrice ="AudioPrice"
     const val AudioTips ="AudioTips"
     //首次搭讪
     const val FirstChatUp="FirstChatUp"
     //搭讪次数不足
     const val ChatUpNotEnough="ChatUpNotEnough"

}
