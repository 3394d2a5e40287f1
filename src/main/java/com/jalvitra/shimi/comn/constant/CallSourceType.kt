package com.jalvitra.shimi.comn.constant

/**
 * 通话来源
 */
object CallSourceType {

    /**
     * 首页
     */
    const val HOME = "Home"


    /**
     * 聊天室
     */
    const val CHAT = "Chat"


    /**
     * 通话记录
     */
    const val CallLog = "CallLog"

    /**
     * 邀请语音
     */
    const val INVITE = "Invite"

    /**
     * 匹配
     */
    const val MATCH = "Match"

    /**
     * 推荐用户
     */
    const val RECOMMEND = "Recommend"

}
