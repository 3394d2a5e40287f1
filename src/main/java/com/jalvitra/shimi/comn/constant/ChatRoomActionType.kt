/*
 * Holds the chat room click action type; Url is the only value.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 聊天室点击事件类型
 */

object ChatRoomActionType {
    const val Url = "Url"
}
