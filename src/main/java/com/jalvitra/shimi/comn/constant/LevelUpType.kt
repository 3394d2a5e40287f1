package com.jalvitra.shimi.comn.constant

/**
 * 升级类型 [User]：对应用户等级
 * [Charm]：对应魅力等级
 * [Intimate]：亲密等级
 */
object LevelUpType {
    const val User = "User"   //对应用户等级
    const val Charm = "Charm"  //对应魅力等级
    /**
     * Intimate has no tab in LevelTabType, which holds only User and Charm.
     */
    const val Intimate ="Intimate" //亲密等级
}
