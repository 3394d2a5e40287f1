/*
 * String codes for gift wall tabs: gift wall or gift group.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 礼物墙分Tab类型：
 * GiftWall：礼物墙，
 * GiftGroup：礼物组
 */
object GiftWallTabType {
    const val GiftWall = "GiftWall"
    const val GiftGroup = "GiftGroup"
}
