/*
 * Two uppercase two-letter codes that tell the device form factor apart.
 */
package com.jalvitra.shimi.comn.constant

object ScreenType {
    const val SP = "SP"//用于手机端。
    const val HP = "HP"//用于平板端。
}
