/*
 * Maps each app package to a two-letter code. All fourteen codes are distinct, and XINYUAN takes
 * "XU" while XUNYI holds "XY".
 */
package com.jalvitra.shimi.comn.constant

object AppPackageType {

    const val JIUAI = "JA"
    const val FUAI = "FA"
    const val SHANAI = "SA"
    const val BENAI = "BA"
    const val XUNYI = "XY"
    const val SHIMI = "SM"
    const val BANDAO = "BD"
    const val BANNI = "BN"
    const val DENGYI = "DY"
    const val ZHIAI = "ZA"
    const val XINYUAN = "XU"
    const val JIULIAO = "JL"
    const val PUAI = "PA"
    const val HUAYING = "HY"


}
