package com.jalvitra.shimi.comn.constant

/**
 * 厅成员的选择模式
 */
object FamilySelectMode {

    /**
     * 默认全部是切换角色状态
     */
    const val DEFAULT_MODE = 0

    /**
     * 群发消息 Send msg mode (可选全部)
     */
    const val SELECT_SEND_MSG_MODE = 1

    /**
     * 赠送礼物 Send Gift mode (可选部分)
     */
    const val SELECT_SEND_GIFT_MODE = 2

    /**
     * 管理模式
     */
    const val MANAGER_MEMBER_MODE = 3

    /**
     * 选择模式,单选用户
     */
    const val SELECT_ROLE_MODE = 4

    /**
     * 只读模式 (房主)
     */
    const val READ_MODE_CHAT_ROOM = 5
}
