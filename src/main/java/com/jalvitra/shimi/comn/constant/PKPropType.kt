package com.jalvitra.shimi.comn.constant

/**
 * Blood and SmallBlood share a description and differ only by value.
 */
object PKPropType {

    // 扣血 Blood
    const val Blood = "Blood"
    // 扣血 SmallBlood
    const val SmallBlood = "SmallBlood"
    // 烟雾弹 Smoke
    const val Smoke = "Smoke"

}
