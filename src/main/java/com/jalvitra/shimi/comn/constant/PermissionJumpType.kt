package com.jalvitra.shimi.comn.constant

/**
 * Jump type strings; each value is spelled exactly like its constant.
 */
object PermissionJumpType {
    const val PrivateChat = "PrivateChat"//跳转类型 私聊
    const val Contacts = "Contacts"//跳转类型 联系人
}
