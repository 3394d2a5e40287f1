/*
 * Weekly ranking type strings; WEEK holds lowercase "week" while the others are capitalized.
 */
package com.jalvitra.shimi.comn.constant

//周榜类型（week:周榜;HotRange：热度周榜） HotRange, Headline, Rescue, DrawAct,RedPacket
object WeekType {
    const val WEEK = "week"
    const val HOTRANGE = "HotRange"
    const val HEADLINE = "Headline"
    const val RESCUE = "Rescue"
    const val DrawAct = "DrawAct"
    const val REDPACKET = "RedPacket"
}
