package com.jalvitra.shimi.comn.constant

/**
 * 升级弹窗，标签
 */
object LevelTabType {
    /**
     * Same strings as LevelUpType.User and LevelUpType.Charm.
     */
    const val USER = "User" //用户等级
    const val CHARM = "Charm" //魅力等级
}
