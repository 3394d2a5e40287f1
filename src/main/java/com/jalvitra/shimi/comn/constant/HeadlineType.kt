/*
 * String codes for headline kinds: flowers, gold or red packet.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 头条类型
 */
object HeadlineType {
    const val Flowers = "Flowers"
    const val Gold = "Gold"
    const val RedPacket = "RedPacket"
}
