/*
 * Four string constants that tell system message senders apart; each value is spelled exactly as
 * its constant name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 用于区别不同的系统消息发送者
 */
object SystemTargetId {
    const val systemNoticeSender = "systemNoticeSender"
    const val praiseNoticeSender = "praiseNoticeSender"
    const val commentNoticeSender = "commentNoticeSender"
    const val friendNoticeSender = "friendNoticeSender"
}
