/*
 * String values naming the default home tab, Live or Social.
 */
package com.jalvitra.shimi.comn.constant

object DefaultHomeTab {
    /**
     * 交友模式 Social交友、Live-直播
     */
    const val Live = "Live"
    const val Social = "Social"
}
