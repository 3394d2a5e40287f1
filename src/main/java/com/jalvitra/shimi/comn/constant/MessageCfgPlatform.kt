/*
 * Platform codes; WEB reuses MessageFailType.WEB, so changing that value changes both.
 */
package com.jalvitra.shimi.comn.constant

object MessageCfgPlatform {

    /**
     * 网页
     */
    val WEB = MessageFailType.WEB
    /**
     * 苹果
     */
    val IOS = "IOS"
    /**
     * 安卓
     */
    val ANDROID = "ANDROID"
}
